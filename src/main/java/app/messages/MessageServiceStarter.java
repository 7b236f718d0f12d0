/*
 * Starts the message-sending service with everything it needs, and exposes package-manager lookups
 * on a stored context. startMessageService puts the text fields straight into the intent and turns
 * each attachment into a JSON string. The addressee list goes to TaggedDispatcher under a fixed
 * key rather than into the intent. The service reports back through the ProgressReceiver passed as
 * the receiver extra.
 */
package app.messages;

import com.google.firebase.inject.Provider;

import com.google.android.gms.common.wrappers.InstantApps;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Handler;
import android.os.Process;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;

import pe.telbevio.tools.constructors.File;
import pe.telbevio.tools.extra.MessageService;
import pe.telbevio.tools.files.UriTypeAdapter;

import app.dispatch6.TaggedDispatcher;

public final class MessageServiceStarter implements Provider<Object> {
    public final Context context;

    public MessageServiceStarter(Context context) {
        this.context = context;
    }

    @Override
    public Object get() {
        // Provider contract: returns the wrapped context itself.
        return this.context;
    }

    public ApplicationInfo getAppInfo(int flags, String packageName) throws PackageManager.NameNotFoundException {
        // Both lookups throw NameNotFoundException when the package is not installed.
        return this.context.getPackageManager().getApplicationInfo(packageName, flags);
    }

    public PackageInfo getPackageInfo2(int flags, String packageName) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getPackageInfo(packageName, flags);
    }

    public boolean isCallerInstantApp() {
        // Outside a binder call from another process, the calling uid equals this process's uid,
        // so the app's own instant-app state is returned. Otherwise the caller's package name is
        // looked up, and an unknown uid gives false.
        int callingUid = Binder.getCallingUid();
        int myUid = Process.myUid();
        Context context = this.context;
        if (callingUid == myUid) {
            return InstantApps.isInstantApp(context);
        }
        String nameForUid = context.getPackageManager().getNameForUid(Binder.getCallingUid());
        if (nameForUid != null) {
            return context.getPackageManager().isInstantApp(nameForUid);
        }
        return false;
    }

    public void startMessageService(String idMessage, String codeSend, String type, String fecPro, String subject, String values, String agr, boolean recCop, ArrayList listFile, ArrayList listDownloadFile, ArrayList listAddressees) {
        Intent intent = new Intent(this.context, MessageService.class);
        // new Handler() binds to the calling thread's Looper, so this method must run on a thread
        // that has one, such as the main thread.
        intent.putExtra("receiver", new ProgressReceiver(new Handler()));
        intent.putExtra("codeSend", codeSend);
        intent.putExtra("subject", subject);
        intent.putExtra("values", values);
        intent.putExtra("agr", agr);
        intent.putExtra("type", type);
        intent.putExtra("fecPro", fecPro);
        intent.putExtra("idMessage", idMessage);
        intent.putExtra("recCop", recCop);
        // Uri values are written through UriTypeAdapter. Each attachment becomes one JSON string
        // so the lists fit putStringArrayListExtra.
        Gson gson = new GsonBuilder().registerTypeAdapter(Uri.class, new UriTypeAdapter()).create();
        ArrayList<String> sendAttachments = new ArrayList<String>();
        for (File file : (ArrayList<File>) listFile) {
            sendAttachments.add(gson.toJson(file));
        }
        ArrayList<String> receiveAttachments = new ArrayList<String>();
        for (File file : (ArrayList<File>) listDownloadFile) {
            receiveAttachments.add(gson.toJson(file));
        }
        intent.putStringArrayListExtra("filesSend", sendAttachments);
        intent.putStringArrayListExtra("filesReceive", receiveAttachments);
        // Addressees are stored under "_people_to_message" before the service is started.
        TaggedDispatcher.store(listAddressees, "_people_to_message");
        this.context.startService(intent);
    }
}
