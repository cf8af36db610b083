package com.sollelix.sollelix.data;

import com.sollelix.sollelix.model.RequestParam;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Builds the URL of every API call. Convention: xxxUrl(...) returns
 * "http://" + RequestFactory.SERVER_HOST + "/api/xxx?" followed by the body's entries as URL-encoded
 * key=value pairs joined by '&' (xxx is the method name without "Url"; SERVER_HOST is host:port).
 * A List body is sent item by item: a setProfile item {FIELD: f, VALUE: v} as f=v, any other item
 * (a Map) as its own key=value pairs. All calls are GET.
 */
public class DataSource {

    /**
     * A null body, or one that is neither Map nor List, adds no parameters, so the URL ends in
     * "?".
     */
    private String url(String name, Object body) {
        StringBuilder url = new StringBuilder("http://" + RequestFactory.SERVER_HOST + "/api/" + name + "?");
        if (body instanceof Map) {
            // Parameters follow the map's iteration order, so an unordered map gives no fixed
            // order.
            append(url, (Map) body);
        } else if (body instanceof List) {
            for (Object item : (List) body) {
                // Every list item must be a Map; any other item throws ClassCastException.
                Map pair = (Map) item;
                // An item carrying FIELD becomes the single pair FIELD=VALUE. A missing VALUE is
                // sent as the text "null". Duplicate fields are all appended.
                if (pair.containsKey(RequestParam.FIELD.toString())) {
                    add(url, pair.get(RequestParam.FIELD.toString()), pair.get(RequestParam.VALUE.toString()));
                } else {
                    append(url, pair);
                }
            }
        }
        return url.toString();
    }

    private void append(StringBuilder url, Map body) {
        // Each entry becomes one key=value pair, in the map's iteration order.
        for (Iterator it = body.entrySet().iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();
            add(url, entry.getKey(), entry.getValue());
        }
    }

    /**
     * Example: keys a=1 then b="x y" give "...?a=1&b=x+y", since URLEncoder turns a space into
     * '+'.
     */
    private void add(StringBuilder url, Object key, Object value) {
        if (url.charAt(url.length() - 1) != '?') {
            url.append('&');
        }
        try {
            // A null key or value is encoded as the text "null".
            url.append(URLEncoder.encode(String.valueOf(key), "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(value), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            // Every Java platform supports UTF-8, so this branch is not reached in practice.
            throw new IllegalStateException(e);
        }
    }

    public String loginUrl(Map body) {
        return url("login", body);
    }

    public String loginWithTokenUrl(Map body) {
        return url("loginWithToken", body);
    }

    public String registerUrl(Map body) {
        return url("register", body);
    }

    public String currentUserDetailUrl() {
        return url("currentUserDetail", null);
    }

    public String coinsPriceListUrl() {
        return url("coinsPriceList", null);
    }

    /**
     * Each {FIELD, VALUE} item turns into one f=v pair.
     */
    public String setProfileUrl(List body) {
        return url("setProfile", body);
    }

    public String modifyPasswordUrl(Map body) {
        return url("modifyPassword", body);
    }

    public String vipListUrl() {
        return url("vipList", null);
    }

    public String vipInfoUrl() {
        return url("vipInfo", null);
    }

    public String giftListUrl(Map body) {
        return url("giftList", body);
    }

    public String giftRecordsUrl(Map body) {
        return url("giftRecords", body);
    }

    public String giftHistoryUrl(Map body) {
        return url("giftHistory", body);
    }

    public String giftItemsUrl(Map body) {
        return url("giftItems", body);
    }

    public String homeUserListUrl(Map body) {
        return url("homeUserList", body);
    }

    public String bodyShowHomeUrl(Map body) {
        return url("bodyShowHome", body);
    }

    public String rankListUrl(Map body) {
        return url("rankList", body);
    }

    public String homeUrl(Map body) {
        return url("home", body);
    }

    public String reloadHomeUrl(Map body) {
        return url("reloadHome", body);
    }

    public String payUrl(Map body) {
        return url("pay", body);
    }

    public String messageListUrl(Map body) {
        return url("messageList", body);
    }

    public String messageRecordsUrl(Map body) {
        return url("messageRecords", body);
    }

    public String chatUserInfoUrl(List<Integer> body) {
        return url("chatUserInfo", body);
    }

    public String uploadUrl(Map body) {
        return url("upload", body);
    }

    public String uploadAltUrl(Map body) {
        return url("uploadAlt", body);
    }

    public String loveShowUrl(Map body) {
        return url("loveShow", body);
    }

    public String loveShowBlessUrl(Map body) {
        return url("loveShowBless", body);
    }

    public String userDetailUrl(Map body) {
        return url("userDetail", body);
    }

    public String privatePhotoListUrl(Map body) {
        return url("privatePhotoList", body);
    }

    public String bodyShowListUrl(Map body) {
        return url("bodyShowList", body);
    }

    public String addBodyShowUrl(Map body) {
        return url("addBodyShow", body);
    }

    public String bodyCommentUrl(Map body) {
        return url("bodyComment", body);
    }

    public String bodyShowCommentListUrl(Map body) {
        return url("bodyShowCommentList", body);
    }

    public String bodyShowDetailUrl(Map body) {
        return url("bodyShowDetail", body);
    }

    public String bodyShowLoveUrl(Map body) {
        return url("bodyShowLove", body);
    }

    public String heartMoveListUrl(Map body) {
        return url("heartMoveList", body);
    }

    public String heartMoveUrl(Map body) {
        return url("heartMove", body);
    }

    public String bodyShowLoveRecordUrl(Map body) {
        return url("bodyShowLoveRecord", body);
    }

    public String requestBodyLoveUrl(Map body) {
        return url("requestBodyLove", body);
    }

    public String logoutUrl() {
        return url("logout", null);
    }

    public String claimUrl(Map body) {
        return url("claim", body);
    }

    public String sayHiUrl(Map body) {
        return url("sayHi", body);
    }

    public String blessUrl(Map body) {
        return url("bless", body);
    }

    public String sendMessageUrl(Map body) {
        return url("sendMessage", body);
    }

    public String inviteRecordUrl(Map body) {
        return url("inviteRecord", body);
    }

    public String discloseUrl(Map body) {
        return url("disclose", body);
    }

    public String deleteItemUrl(Map body) {
        return url("deleteItem", body);
    }

    public String deleteItemRecordUrl(Map body) {
        return url("deleteItemRecord", body);
    }

    public String batchUrl(Map body) {
        return url("batch", body);
    }

    public String batchItemsUrl(Map body) {
        return url("batchItems", body);
    }

    public String batchRecordsUrl(Map body) {
        return url("batchRecords", body);
    }

    public String batchAllUrl(Map body) {
        return url("batchAll", body);
    }

    public String payOrderUrl(Map body) {
        return url("payOrder", body);
    }

    public String bountyListUrl(Map body) {
        return url("bountyList", body);
    }
}
