/*
 * Builds the multipart request that registers a vehicle with its resident's details and attached
 * images. getParams sends the text fields plus one NomArc per image, and getByteData sends each
 * image's bytes as a file part. Both use the same counter over the images list, so index i in each
 * refers to the same FileUpload. ByteResponseCallback instances handle the reply.
 */
package app.network.callbacks;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.login.click.FileUpload;
import pe.telbevio.tools.files.MultipartRequest;

public final class VehicleRegistrationRequest extends MultipartRequest {

    public final String plate;
    public final String brand;
    public final String model;
    public final String color;
    public final String residentName;
    public final String paternalSurname;
    public final String maternalSurname;
    public final String documentType;
    public final String documentNumber;
    public final String mobile1;
    public final String mobile2;
    public final String observation;
    /**
     * Raw list whose elements are read as FileUpload; any other element type throws
     * ClassCastException when either loop reaches it.
     */
    public final ArrayList files;

    public VehicleRegistrationRequest(
            String URL,
            ByteResponseCallback onSuccess, ByteResponseCallback onError,
            String plate, String brand, String model, String color,
            String residentName, String paternalSurname, String maternalSurname,
            String documentType, String documentNumber,
            String mobile1, String mobile2,
            String observation, ArrayList images
    ) {
        super(1, URL, onSuccess, onError);

        this.plate = plate;
        this.brand = brand;
        this.model = model;
        this.color = color;

        this.residentName = residentName;
        this.paternalSurname = paternalSurname;
        this.maternalSurname = maternalSurname;
        this.documentType = documentType;
        this.documentNumber = documentNumber;

        this.mobile1 = mobile1;
        this.mobile2 = mobile2;

        this.observation = observation;
        this.files = images;
    }

    @Override
    public final Map getByteData() {
        Map<String, MultipartRequest.FilePart> params = new HashMap<>();
        int cont = 0;
        // Every image becomes a part, empty ones included. Since list order is fixed, cont here
        // matches the NomArc index that getParams gives the same image.
        for (FileUpload f : (ArrayList<FileUpload>)files) {
            String nomArc = f.fileName;
            params.put("ObjListCorSubArc[" + cont + "].File", new MultipartRequest.FilePart(nomArc, f.fileBytes));
            cont++;
        }
        return params;
    }

    @Override
    public final Map getParams() {
        Map<String, String> params = new HashMap<>();

        // IdMob is always sent as "0"; no constructor argument sets it.
        params.put("IdMob", "0");

        params.put("Pla", plate);
        params.put("Mar", brand);
        params.put("Mod", model);
        params.put("Col", color);

        params.put("ResNom", residentName);
        params.put("ResApePat", paternalSurname);
        params.put("ResApeMat", maternalSurname);
        params.put("ResTipDocIde", documentType);
        params.put("ResNumDocIden", documentNumber);

        params.put("Mov1", mobile1);
        params.put("Mov2", mobile2);

        params.put("Obs", observation);

        int cont = 0;
        for (FileUpload f : (ArrayList<FileUpload>)files) {
            String nomArc = f.fileName;
            params.put("ObjListCorSubArc[" + cont + "].NomArc", nomArc);
            cont++;
        }
        // Logged after the names are added, so the output includes each ObjListCorSubArc NomArc
        // key.
        Log.d("params", params.toString());
        return params;
    }
}
