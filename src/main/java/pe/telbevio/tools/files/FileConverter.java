package pe.telbevio.tools.files;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;

import androidx.core.content.FileProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Clase estática que da soporte al conversor de archivo o documento a cadena de texto y viceversa
 */
public class FileConverter {

    /**
     * Método que recibe el nombre del curso, su contenido en alfanumérico y el contexto actual para generar el PDF mediante el FileProvider
     * y posteriormente hace el llamado al intent que muestra el archivo en pantalla (un usuario puede o no tener instalado cualquier app lectora,
     * depende del dispositivo en el que te encuentras)
     *
     * @param base64 contenido del pdf en alfanumerico
     * @param course nombre del curso
     * @param ctx contexto actual
     * @throws IOException devuelve error por Entrada/Salida
     */
    public static void convertBase64ToFile(String base64, String course, Context ctx) throws IOException {
        byte[] pesoB64 = Base64.decode(base64,Base64.DEFAULT);
        File file;
        File folder = ctx.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        file = File.createTempFile("Lista_de_Útiles_"+course,".pdf",folder);
        FileOutputStream outStream = new FileOutputStream(file);
        try {
            outStream.write(pesoB64);
        } finally {
            outStream.close();
        }
        Uri uri = FileProvider.getUriForFile(ctx,"pe.peruschool.fileprovider",file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri,"application/pdf");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }

    /**
     * Convierte un documento (File) en una cadena alfanumérica
     * @param file cualquier documento en el dispositivo
     * @return cadena de texto en alfanumérico
     * @throws IOException devuelve error por Entrada/Salida
     */
    public static String convertToBase64(File file) throws IOException{
        return Base64.encodeToString(FileConverter.loadFile(file),Base64.NO_WRAP);
    }

    public static byte[] getBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
        int bufferSize = 1024;
        byte[] buffer = new byte[bufferSize];

        int len = 0;
        while ((len = inputStream.read(buffer)) != -1) {
            byteBuffer.write(buffer, 0, len);
        }
        return byteBuffer.toByteArray();
    }

    /**
     * Método para cargar archivo dentro del dispositivo
     * @param file cualquier documento en el dispositivo
     * @return conjunto de bytes
     * @throws IOException devuelve error por Entrada/Salida
     */
    private static byte[] loadFile(File file) throws IOException {
        InputStream is = new FileInputStream(file);
        try {
            long length = file.length();
            if (length > Integer.MAX_VALUE) {
                throw new IOException("El archivo tiene un peso muy grande");
            }
            byte[] byteFile = new byte[(int)length];
            int offset = 0;
            int numRead;
            while (offset < byteFile.length && (numRead=is.read(byteFile,offset,byteFile.length-offset)) >=0){
                offset += numRead;
            }
            if(offset < byteFile.length){
                throw new IOException("No se ha completado la lectura del archivo "+file.getName());
            }
            return byteFile;
        } finally {
            is.close();
        }
    }
}
