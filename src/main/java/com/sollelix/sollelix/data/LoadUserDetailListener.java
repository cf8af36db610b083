package com.sollelix.sollelix.data;

/** Answer: {"result", "message", "user": UserInfo}. */
class LoadUserDetailListener extends ObjectListener {

    LoadUserDetailListener(ApiRequests outer, final UserDetailCallback cb) {
        super(jo -> cb.onUserModified(result(jo), message(jo), user(jo)));
    }
}
