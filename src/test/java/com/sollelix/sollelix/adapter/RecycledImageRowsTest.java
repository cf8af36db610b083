package com.sollelix.sollelix.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.scr.dating.R;
import com.sollelix.sollelix.ServerTestBase;
import com.sollelix.sollelix.model.GiftRecord;
import com.sollelix.sollelix.model.BodyShowItem;
import com.sollelix.sollelix.model.ChatMessage;
import com.sollelix.sollelix.model.ChatUser;
import com.sollelix.sollelix.model.CommentItem;
import com.sollelix.sollelix.model.FeedItem;
import com.sollelix.sollelix.model.ImageTag;
import com.sollelix.sollelix.model.LoveShowItem;
import com.sollelix.sollelix.model.MessageItem;
import com.sollelix.sollelix.model.PhotoItem;
import com.sollelix.sollelix.model.PhotoRow;
import com.sollelix.sollelix.model.UserInfo;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** List rows recycled through an item without an image (issues 31 and 32). */
@RunWith(RobolectricTestRunner.class)
public class RecycledImageRowsTest extends ServerTestBase {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final FrameLayout parent = new FrameLayout(activity);
    private String photo;

    @Before
    public void photoFile() throws Exception {
        File file = new File(context.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        photo = "file://" + file.getAbsolutePath();
    }

    @Test
    public void aRowBoundToAPhotoThenToNoneThenToThatPhotoShowsThePhotoAgain() throws Exception {
        List<String> urls = Arrays.asList(photo, "", photo);
        rebind(new PhotoGridAdapter(activity, urls, 480), 0, R.id.image);
        rebind(new GiftWallAdapter(activity, urls, 480, 0), 0, R.id.image);
        rebind(new ShadowPhotoAdapter(false, activity, urls, 480, 0), 0, R.id.image);
        rebind(new BodyShowAdapter(activity, items(BodyShowItem.class, "thumbnail"), 480), 1, R.id.image);
        rebind(new BodyShowCommentAdapter(activity, items(CommentItem.class, "headIcon")), 0, R.id.user_photo);
        rebind(new MessageAdapter(activity, items(MessageItem.class, "iconUrl")), 0, R.id.image);
        rebind(new UserHListAdapter(activity, items(ChatUser.class, "iconUrl")), 0, R.id.image);
        rebind(new RankAdapter(activity, items(UserInfo.class, "iconUrl"), 480), 0, R.id.image);
        rebind(new LoveShowAdapter(activity, items(LoveShowItem.class, "boyIcon", "girlIcon"), 480), 0, R.id.boy_icon, R.id.girl_icon);
        rebind(new BodyShowListAdapter(activity, items(FeedItem.class, "photoUrl", "headIcon"), 200, 0, null), 0, R.id.head_photo, R.id.user_photo);
        List rows = new ArrayList();
        for (String url : urls) {
            PhotoRow row = new PhotoRow();
            row.setFirst(new PhotoItem(new JSONObject(params("photoUrl", url))));
            rows.add(row);
        }
        rebind(new PrivatePhotoRowAdapter(activity, rows, 200, 0, true), 0, R.id.left_image);

        // received gifts: the sender and the gift image both come back; a gift-less item shows no gift
        List gifts = new ArrayList();
        for (String url : urls) {
            gifts.add(new GiftRecord(new JSONObject(params("time", "/Date(0)/", "headIcon", url,
                    "gift", new JSONObject(params("name", "Rose", "giftUrl", url))))));
        }
        gifts.add(new GiftRecord(new JSONObject(params("time", "/Date(0)/", "headIcon", photo))));
        ReceivedGiftAdapter received = new ReceivedGiftAdapter(activity, gifts);
        View row = rebind(received, 0, R.id.user_image, R.id.gift_image);
        received.getView(3, row, parent);
        assertEquals("", ((TextView) row.findViewById(R.id.gift_name)).getText().toString());
        assertNotEquals(View.VISIBLE, row.findViewById(R.id.gift_image).getVisibility());
    }

    @Test
    public void anIncomingImageThatFailsFallsBackInItsOwnRowNotInTheRowBoundLast() throws Exception {
        List messages = new ArrayList();
        for (String url : new String[] {photo + ".missing", photo}) {
            messages.add(new ChatMessage(new JSONObject(params("userId", 2, "contentType", 2, "content", url, "time", "/Date(0)/"))));
        }
        ChatAdapter chat = new ChatAdapter(activity, messages, new ChatUser(new JSONObject(params("userId", 2))), 200);
        View shown = chat.getView(1, null, parent);
        ImageView image = shown.findViewById(R.id.content_come_image);
        waitFor(() -> ((ImageTag) image.getTag()).isLoaded());
        Bitmap loaded = bitmap(image);
        ImageView failing = chat.getView(0, null, parent).findViewById(R.id.content_come_image);
        failing.setImageDrawable(null);
        chat.getView(1, shown, parent); // the row with the photo is bound last
        waitFor(() -> failing.getDrawable() != null); // the failed load's fallback
        assertSame(loaded, bitmap(image));
    }

    /** Binds rows first to first + 2 (photo, none, photo) into one view; each image shows the photo again. */
    private View rebind(BaseAdapter adapter, int first, int... images) throws Exception {
        View row = adapter.getView(first, null, parent);
        Bitmap[] shown = new Bitmap[images.length];
        for (int i = 0; i < images.length; i++) {
            ImageView image = row.findViewById(images[i]);
            waitFor(() -> ((ImageTag) image.getTag()).isLoaded());
            shown[i] = bitmap(image);
        }
        adapter.getView(first + 1, row, parent);
        adapter.getView(first + 2, row, parent);
        for (int i = 0; i < images.length; i++) {
            assertSame(adapter.getClass().getSimpleName(), shown[i], bitmap(row.findViewById(images[i])));
        }
        return row;
    }

    private static Bitmap bitmap(ImageView image) {
        return ((BitmapDrawable) image.getDrawable()).getBitmap();
    }

    /** Three items of this model with the photo, no photo and the photo again under these keys. */
    private List items(Class<?> model, String... keys) throws Exception {
        List items = new ArrayList();
        for (String url : new String[] {photo, "", photo}) {
            JSONObject json = new JSONObject(params("time", "/Date(0)/"));
            for (String key : keys) {
                json.put(key, url);
            }
            items.add(model.getConstructor(JSONObject.class).newInstance(json));
        }
        return items;
    }
}
