/*
 * Lazily created singleton that loads the service delegate by class name through the context's
 * class loader and keeps it for PushService to fetch. If loading, instantiation or the cast fails,
 * loadDelegate returns false and keeps any earlier delegate.
 */
package com.melvirex.service.loader;

import android.content.Context;

import com.melvirex.service.ServiceDelegate;

public class CoreLoader {
    private static String TAG = "PushSdk";
    private ServiceDelegate service;
    private static CoreLoader instance;

    private CoreLoader() {
    }

    public static CoreLoader getInstance() {
        if (instance == null) {
            instance = new CoreLoader();
        }
        return instance;
    }

    public void setDelegate(ServiceDelegate del) {
        this.service = del;
    }

    public boolean loadDelegate(Context context) {
        try {
            Class<?> delegateClass = context.getClassLoader().loadClass("com.igexin.push.core.stub.PushCore");
            // newInstance needs an accessible no-argument constructor; a class not implementing
            // ServiceDelegate throws ClassCastException, which the catch below absorbs.
            ServiceDelegate del = (ServiceDelegate) delegateClass.newInstance();
            if (del != null) {
                setDelegate(del);
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    public ServiceDelegate getDelegate() {
        return service;
    }
}
