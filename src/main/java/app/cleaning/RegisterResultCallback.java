/*
 * Receives activity results for the CVTestRegister form. Kind 0 handles a multiple-permission
 * result and shows a snackbar when a permission is denied. Any other kind handles a picked
 * document: it reads the name and size through the content resolver, rejects files of 3 MiB or
 * more, resolves a local path and stores it as the form's photoFile. It then shows the preview
 * frame and loads the image into it with Glide behind a spinning placeholder.
 */
package app.cleaning;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;

import java.util.Map;
import java.util.Set;

import results.IntentResult;
import app.util4.AppUtils;
import pe.telbevio.R;
import pe.telbevio.modules.medicine.prevention.adm.CVTestRegister;
import pe.telbevio.tools.constructors.File;
import pe.telbevio.tools.files.FilePathResolver;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

public final class RegisterResultCallback implements ActivityResultCallback {

	public final int kind;
	public final CVTestRegister resultCallback;

	public RegisterResultCallback(
			CVTestRegister instance, int name) {
		this.resultCallback = instance;
		this.kind = name;
	}

	@Override
	public final void onActivityResult( Object result ) {
		final CVTestRegister instance = this.resultCallback;
		switch ( this.kind ) {
			case 0:
				Map resultPermission = (Map) result;
				// The map holds permission name to Boolean granted; the loop stops at the first
				// denial, so at most one snackbar is shown.
				for ( Map.Entry entry : ((Set<Map.Entry>) resultPermission.entrySet()) ) {
					if (!(boolean) entry.getValue()) {
						instance.showSnackbar(
								instance.binding.rootLayout,
								"Sin permiso a sus archivos."
						);
						break;
					}
				}
				break;
			default:
				IntentResult selfResult = (IntentResult) result;
				// A cancelled picker or a result with no data intent leaves the form unchanged.
				if ( selfResult.getResultCode() == Activity.RESULT_OK ) {
					final Intent data = selfResult.getData();
					if ( data != null ) {
						Uri uri = data.getData();

						//only a file with a known size under the limit is loaded
						boolean status = false;

						String msg = "";

						// A null projection asks the provider for all columns, including
						// DISPLAY_NAME and SIZE read below.
						Cursor returnCursor = instance.getContentResolver().query(
								uri,
								null,
								null,
								null,
								null,
								null
						);

						if ( returnCursor != null && returnCursor.moveToFirst() ) {
							String displayName = returnCursor.getString(
									returnCursor.getColumnIndex( OpenableColumns.DISPLAY_NAME )
							);

							int sizeIndex = returnCursor.getColumnIndex( OpenableColumns.SIZE );
							
							String sizeString = null;
							
							// SIZE may be null when the provider does not know the length; such
							// files are not loaded.
							if ( !returnCursor.isNull( sizeIndex ) ) {
								
								sizeString = returnCursor.getString( sizeIndex );
								
								long size = Long.parseLong( sizeString );
								
								// The limit is 3 * 1024 * 1024 = 3,145,728 bytes; a file of
								// exactly that size is already rejected with its own snackbar.
								if( size >= ( 3 * 1024 * 1024 ) ) {
									instance.showSnackbar(
											instance.binding.rootLayout,
											"El archivo es muy grande, seleccionar un archivo menor a 3Mb"
									);
								} else {
									status = true;
								}
								
							}

							if (status) {

								String authority = uri.getAuthority();

								Log.d( "authority", "" + authority );

								// A null path means the file could not be resolved for reading,
								// which sets the message shown after the cursor is closed.
								String path = FilePathResolver.getPath( instance, uri, instance.tempFileName );

								if ( path != null ) {
									// The split argument is a regex for a literal dot; the last
									// element is the text after the final dot, so "scan.page.jpg"
									// gives "jpg", and a name with no dot gives the whole name.
									String[] filename = displayName.split( "\\." );

									instance.binding.fileNameText.setText( displayName );

									File file = new File(
											path,
											filename[ filename.length - 1 ],
											""
									);

									instance.photoFile = file; //GOT FILE

									// The preview frame replaces the name label; fileNameText
									// keeps the name but is hidden.
									instance.binding.previewFrame.setVisibility( View.VISIBLE );
									instance.binding.fileNameText.setVisibility( View.GONE );

									// Spinner shown in the preview while Glide loads: 5 px stroke,
									// 30 px radius, alpha 90 of 255, tinted with the theme accent
									// color.
									CircularProgressDrawable loading = new CircularProgressDrawable( instance );  //create the object

									float size_X = 5f;

									loading.setStrokeWidth( size_X );  //the stroke width.
									loading.invalidateSelf();

									float spaceBetween = 30f;

									loading.setCenterRadius( spaceBetween );
									loading.invalidateSelf();

									int mainColor = AppUtils.resolveViewColor(
											instance.binding.rootLayout,
											R.attr.colorAccent
									);

									loading.setAlpha( 90 );
									loading.setColorFilter( //set the color that will spin
											mainColor,
											PorterDuff.Mode.SRC_IN
									);

									loading.start();

									// Both caches are skipped, so a new file copied to the same
									// path is read from disk again rather than shown from a cached
									// earlier image.
									com.bumptech.glide.Glide.with(instance.getApplicationContext())
											.load( path )
											.diskCacheStrategy( com.bumptech.glide.load.engine.DiskCacheStrategy.NONE )
											.skipMemoryCache( true )
											.centerCrop()
											.placeholder( loading )
											.error( R.drawable.ic_not_image_white )
											.into( instance.binding.previewImage );

								} else {
									msg = "Archivo sin acceso de lectura.";
								}
							}
						}

						// Closed on every path after the query, including when moveToFirst found
						// no row.
						if ( returnCursor != null ) {
							returnCursor.close();
						}

						// Only the unresolved-path case sets msg; the too-large case has already
						// shown its own snackbar.
						if ( !msg.isEmpty() ) {
							instance.showSnackbar(
									instance.binding.rootLayout,
									msg
							);
						}

					}
				}
				break;
		}
	}

}
