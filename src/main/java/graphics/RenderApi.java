/*
 * Groups static bridges onto newer Android framework calls for view translation, render effects,
 * expedited jobs, rounded corners and content info, so callers reach these APIs through one class.
 * Every method except noOpRender hands its arguments straight to one framework call.
 */
package graphics;

import android.app.job.JobInfo;
import android.content.ClipData;
import android.graphics.RenderNode;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;
import android.view.RoundedCorner;
import android.view.View;
import android.view.WindowInsets;
import android.view.autofill.AutofillId;
import android.view.translation.TranslationRequestValue;
import android.view.translation.TranslationResponseValue;
import android.view.translation.ViewTranslationRequest;
import android.view.translation.ViewTranslationResponse;

public abstract class RenderApi {
    public static TranslationResponseValue getTranslationText(ViewTranslationResponse viewTranslationResponse) {
        // Reads the translated value under the "android:text" key, the same key
        // setTranslationValue writes on requests.
        return viewTranslationResponse.getValue("android:text");
    }

    public static void noOpRender() {
    }

    public static ViewTranslationRequest.Builder newTranslationRequestBuilder(AutofillId autofillId, long sessionId) {
        return new ViewTranslationRequest.Builder(autofillId, sessionId);
    }

    public static void clearNodeRenderEffect(android.graphics.RenderNode renderNode) {
        // Passing null removes any render effect, such as a blur, from the node.
        renderNode.setRenderEffect(null);
    }

    public static void clearViewRenderEffect(View view) {
        view.setRenderEffect(null);
    }

    public static void setTranslationValue(ViewTranslationRequest.Builder builder, TranslationRequestValue value) {
        builder.setValue("android:text", value);
    }

    public static void setExpedited(JobInfo.Builder builder) {
        // Marks the job as expedited, which asks the scheduler to start it as soon as possible.
        builder.setExpedited(true);
    }

    public static RoundedCorner getTopRightCorner(WindowInsets windowInsets) {
        // Returns null when the display has no rounded corner at that position, and the same holds
        // for the top-left variant.
        return windowInsets.getRoundedCorner(RoundedCorner.POSITION_TOP_RIGHT);
    }

    public static RoundedCorner getTopLeftCorner(WindowInsets windowInsets) {
        return windowInsets.getRoundedCorner(RoundedCorner.POSITION_TOP_LEFT);
    }

    public static ContentInfo.Builder newContentInfoBuilder(ClipData clipData, int source) {
        // The source is one of ContentInfo's SOURCE_ constants, such as SOURCE_CLIPBOARD.
        return new ContentInfo.Builder(clipData, source);
    }

    public static void setContentFlags(ContentInfo.Builder builder, int flags) {
        builder.setFlags(flags);
    }

    public static void setContentLinkUri(ContentInfo.Builder builder, Uri linkUri) {
        builder.setLinkUri(linkUri);
    }

    public static void setContentExtras(ContentInfo.Builder builder, Bundle extras) {
        builder.setExtras(extras);
    }
}
