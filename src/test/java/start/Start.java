package start;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sollelix.sollelix.SolleLixApplication;
import com.sollelix.sollelix.util.Preferences;

import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import server.UpdateServer;

/**
 * The program's start under Robolectric, its host here: the stand-in servers come up, Robolectric
 * creates the application, and the launcher screen is opened as a user would open it. Each screen is
 * printed and saved as a PNG under target/. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		UpdateServer updateServer = new UpdateServer(8093, 1, "1.0");
		updateServer.start();
		SolleLixApplication app = SolleLixApplication.getInstance();
		System.out.println("Application started: " + app.getUserAgent() + ", language " + Preferences.getString("language", ""));
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(launch, 0);
		String launcher = launchers.get(0).activityInfo.name;
		Class<? extends Activity> launcherClass;
		try {
			launcherClass = Class.forName(launcher).asSubclass(Activity.class);
		} catch (ClassNotFoundException e) {
			System.out.println("Launcher " + launcher + " is not built yet.");
			updateServer.stop();
			return;
		}
		show(Robolectric.buildActivity(launcherClass, launch).setup().get(), "launcher");
		updateServer.stop();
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
