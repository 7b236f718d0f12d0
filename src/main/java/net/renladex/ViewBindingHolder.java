/*
 * Shared stateless binder that adds a multipart part argument to the binding's multipart builder;
 * a null part is skipped.
 */
package net.renladex;

import okhttp3.MultipartBody;

public final class ViewBindingHolder extends ParameterBinder {
    public static final ViewBindingHolder INSTANCE = new ViewBindingHolder();

    @Override
    public final void apply(RecoverBinding recoverBinding, Object obj) {
        MultipartBody.Part part = (MultipartBody.Part) obj;
        if (part != null) {
            recoverBinding.multipartBuilder.addPart(part);
        }
    }
}
