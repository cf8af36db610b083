package start;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.scr.dating.R;
import com.sollelix.apiserver.ApiServer;
import com.sollelix.sollelix.SolleLixApplication;
import com.sollelix.sollelix.data.RequestFactory;
import com.sollelix.sollelix.util.Preferences;

import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

import server.UpdateServer;

/**
 * The program's start under Robolectric, its host here: the stand-in servers come up, Robolectric
 * creates the application, and the launcher screen is opened as a user would open it: a first start
 * on a new device registers through the choice screen and goes through the profile form into the
 * main screen. Each screen is printed and saved as a PNG under target/. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		UpdateServer updateServer = new UpdateServer(8093, 1, "1.0");
		updateServer.start();
		ApiServer apiServer = new ApiServer().start(0);
		RequestFactory.SERVER_HOST = apiServer.host();
		SolleLixApplication app = SolleLixApplication.getInstance();
		System.out.println("Application started: " + app.getUserAgent() + ", language " + Preferences.getString("language", "") + ", API server " + apiServer.host());
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("start-device");
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(launch, 0);
		launch.setClassName(app, launchers.get(0).activityInfo.name);
		// First start on a new device: the choice screen, then a man of the pre-selected age registers.
		Activity init = open(launch);
		for (int i = 0; i < 1000 && init.findViewById(R.id.bottom).getVisibility() != View.VISIBLE; i++) {
			idle();
		}
		show(init, "init");
		init.findViewById(R.id.male).performClick();
		PopupWindow ages = shadowOf(app).getLatestPopupWindow();
		System.out.println("== age pop-up");
		print(ages.getContentView(), "  ");
		ages.getContentView().findViewById(R.id.yes).performClick();
		Activity form = open(next(init));
		System.out.println("Registered user " + app.getCurrentUserId());
		show(form, "profile-form");
		// The profile is saved as filled in, and the main screen opens.
		form.findViewById(R.id.more).performClick();
		show(open(next(form)), "main");
		apiServer.stop();
		updateServer.stop();
	}

	static void idle() throws Exception {
		ShadowLooper.idleMainLooper();
		Thread.sleep(10);
	}

	/** The screen an activity started next, once the main looper has run Volley's answers. */
	static Intent next(Activity activity) throws Exception {
		Intent next = shadowOf(activity).getNextStartedActivity();
		for (int i = 0; i < 1000 && next == null; i++) {
			idle();
			next = shadowOf(activity).getNextStartedActivity();
		}
		return next;
	}

	static Activity open(Intent intent) throws Exception {
		Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	static void show(Activity activity, String name) throws Exception {
		View root = activity.getWindow().getDecorView();
		System.out.println("== " + activity.getClass().getSimpleName());
		print(root, "  ");
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/screen-" + name + ".png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	static void print(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent);
			}
		}
	}
}
