package app.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import app.ui3.ListRowBinding;
import qrcode.QrCodeBuilder;

public class QrStringDialogFragment extends app.ui.compat.B_2 {

    public String content;

    /**
     * content must be set before the dialog is built. Unlike QrCodeDialogFragment, there is no
     * error branch.
     */
    @Override
    public final Dialog H0() {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(requireContext(), 2132017539);
        ListRowBinding qrBinding = ListRowBinding.inflate(LayoutInflater.from(requireContext()));
        ImageView qrImage = qrBinding.imageView;
        CardView qrCard = qrBinding.cardView;

        QrCodeBuilder qr = new QrCodeBuilder(content);
        // Uses the same UTF-8 hint as the student QR.
        qr.hints.put(Q8.a_2.CHARACTER_SET, "utf-8");
        Bitmap img = qr.build();
        qrImage.setImageBitmap(img);
        alertBuilder.setView(qrCard);
        return alertBuilder.create();
    }
}
