/*
 * Handles three kinds of click on the CVTestRegister form, chosen by type. Type 0 opens a themed
 * date picker whose choice goes to DateSetListener. Type 1 opens the image picker, first
 * requesting storage write permission below Android 13 when it is not granted. Any other type
 * builds a file name from the form fields and starts the upload of the attached photo, or reports
 * that no file is attached.
 */
package app.cleaning;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.UUID;

import app.helper.AppHelper;
import pe.telbevio.modules.medicine.prevention.adm.CVTestRegister;
import permissions.PermissionHelper;

public final class RegisterClickListener implements View.OnClickListener {
    public final int type;
    public final CVTestRegister register;

    public RegisterClickListener(CVTestRegister instance, int name) {
        this.type = name;
        this.register = instance;
    }

    @Override
    public final void onClick(View v) {
        //get the register instance
        final CVTestRegister instance = this.register;
        int resultPermission;

        switch (this.type) {
            case 0:
                int theme = AppHelper.resolveThemeResource( instance, pe.telbevio.R.attr.datePickerTheme );
                DatePickerDialog dialog = new DatePickerDialog( instance, theme, new DateSetListener( instance, 0 ),
                        instance.year, instance.month, instance.dayOfMonth );
                // The picker's maximum is the register calendar's time in milliseconds, so no
                // later day can be chosen; the initial day comes from the register's year, month
                // and dayOfMonth.
                dialog.getDatePicker().setMaxDate( instance.calendar.getTime().getTime() );
                dialog.show();
                break;
            case 1:
                // From API 33 (TIRAMISU) the picker opens with no permission check, and the return
                // ends onClick early.
                if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ) {
                    instance.openImagePicker();
                    return;
                }

                resultPermission = PermissionHelper.checkSelfPermission(instance, Manifest.permission.WRITE_EXTERNAL_STORAGE );

                if( resultPermission != PackageManager.PERMISSION_GRANTED) {
                    // When the permission is missing, only the request is launched; the picker is
                    // not opened here, and the outcome is delivered to documentLauncher's
                    // callback.
                    instance.documentLauncher.launch( new String[] {
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    } );
                } else {
                    instance.openImagePicker();
                }
                break;
            default:
                if ( instance.photoFile != null ) {
                    //starts process to save
                    SimpleDateFormat formatDate = new SimpleDateFormat("_dd_MM_yyyy_", new Locale("es", "PE") );
                    String nameFile;
                    // The comparison ignores case, and every value other than "_TEST", including
                    // "_VACCINE", takes the vaccine branch.
                    if(instance.testType.equalsIgnoreCase("_TEST") ) { //Test
                        nameFile = "PruebaCovid" + formatDate.format( instance.date ) + instance.notes + "_" + instance.observations + "_" + UUID.randomUUID() + "." + instance.photoFile.getName();
                    } else { //Vaccine
                        nameFile = "Carnet" + formatDate.format( instance.date ) + instance.selectedDose + "_" + instance.imageUri + "_" + UUID.randomUUID() + "." + instance.photoFile.getName();
                    }

                    //remove slashes and ampersands
                    nameFile = nameFile.replaceAll("/", "").replaceAll( "&", "" );

                    //start sending file
                    instance.uploadFile( instance.photoFile.getPath(), nameFile );
                } else {
                    // With no attached photo, nothing is uploaded and only the snackbar is shown.
                    instance.showSnackbar( instance.binding.rootLayout, "Falta el archivo adjunto." );
                }
                break;
        }

    }
}
