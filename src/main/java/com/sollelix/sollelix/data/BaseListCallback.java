package com.sollelix.sollelix.data;

import java.util.List;

/**
 * Callback of the calls answered with a list of items (body shows here; the model of each
 * subtype's call otherwise).
 */
public abstract class BaseListCallback implements ApiCallback {

    /**
     * The list is raw; each caller casts the items to its call's model.
     */
    public abstract void onListLoaded(List list);
}
