/*
 * Shows a student's QR code in a themed dialog, built from a short JSON text holding code, name,
 * grade and id. newInstance is how the fragment is created, because it stores those four values in
 * the arguments bundle that onCreateDialog reads. Without arguments, the image is hidden and an
 * error text is shown instead.
 */
package app.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.ui3.ListRowBinding;
import qrcode.QrCodeBuilder;

public class QrCodeDialogFragment extends app.ui.compat.CompatDialogFragment {

    public static QrCodeDialogFragment newInstance(String name, String grade, String code, String idPer) {
        QrCodeDialogFragment frag = new QrCodeDialogFragment();
        Bundle args = new Bundle();
        args.putString("name", name);
        args.putString("grade", grade);
        args.putString("code", code);
        args.putString("idPer", idPer);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(requireContext(), 2132017539);
        ListRowBinding qrBinding = ListRowBinding.inflate(LayoutInflater.from(requireContext()));
        TextView errorMessage = qrBinding.titleText;
        ImageView qrImage = qrBinding.imageView;
        CardView qrCard = qrBinding.rootView;

        Bundle args = getArguments();
        if (args != null) {
            String student = args.getString("code");
            String name = args.getString("name");
            String grade = args.getString("grade");
            String idPer = args.getString("idPer");

            qrImage.setVisibility(View.VISIBLE);
            errorMessage.setVisibility(View.GONE);
            // The text is joined by hand in the order code, name, grade, id. For example, code A1,
            // name Luz, grade 5 and id 9 give {"code":"A1", "name":"Luz", "grade":"5", "id":"9"}.
            // A key missing from the bundle shows up as the text null inside the quotes.
            String message = "{\"code\":\"" + student + "\", \"name\":\"" +
                    name + "\", \"grade\":\"" + grade + "\", \"id\":\"" +
                    idPer + "\"" + "}";

            QrCodeBuilder qr = new QrCodeBuilder(message);
            // Setting the character set to UTF-8 lets accented letters in names, such as é, be
            // encoded as they are.
            qr.hints.put(com.google.zxing.EncodeHintType.CHARACTER_SET, "utf-8");
            Bitmap img = qr.build();
            qrImage.setImageBitmap(img);

            alertBuilder.setView(qrCard);
        } else {
            qrImage.setVisibility(View.GONE);
            errorMessage.setVisibility(View.VISIBLE);
            errorMessage.setText("No se pudo generar el QR.\nInténtalo de nuevo.");
            alertBuilder.setView(qrCard);
        }
        return alertBuilder.create();
    }
}
