/*
 * Shows any text as a QR code in the same themed card layout that QrCodeDialogFragment uses.
 * content must be set on the instance before the dialog is created, because it is read only in
 * onCreateDialog and is not stored in the fragment's arguments.
 */
package app.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import app.ui3.ListRowBinding;
import qrcode.QrCodeBuilder;

public class QrStringDialogFragment extends app.ui.compat.CompatDialogFragment {

    public String content;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(requireContext(), 2132017539);
        ListRowBinding qrBinding = ListRowBinding.inflate(LayoutInflater.from(requireContext()));
        ImageView qrImage = qrBinding.imageView;
        CardView qrCard = qrBinding.rootView;

        QrCodeBuilder qr = new QrCodeBuilder(content);
        qr.hints.put(com.google.zxing.EncodeHintType.CHARACTER_SET, "utf-8");
        Bitmap img = qr.build();
        qrImage.setImageBitmap(img);
        alertBuilder.setView(qrCard);
        return alertBuilder.create();
    }
}
