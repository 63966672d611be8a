import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;
import com.quavodex.pdflibrary.PDFController;
import com.quavodex.provider.Security;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Does Unity's part, under Robolectric: hands an activity to both plug-ins, then calls each job
 * with the report that -Dinput names. Relative paths in it resolve from its folder. Each message
 * that Unity receives is printed by the UnityPlayer stand-in.
 *
 * mvn -B -q test -Dtest=UnityHostExample -Dinput=examples/report.json
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

	@Test
	public void run() throws Exception {
		File input = new File(System.getProperty("input")).getAbsoluteFile();
		JSONObject report = new JSONObject(new String(Files.readAllBytes(input.toPath()), StandardCharsets.UTF_8));
		File folder = input.getParentFile();

		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		PDFController.receiveActivityInstance(activity);
		Security.receiveActivityInstance(activity);

		PDFController.VibrateSlider();
		Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
		System.out.println("Vibrated for " + shadowOf(vibrator).getMilliseconds() + " ms");

		// Entry 0 is the header row: its Image is a label, not a file.
		JSONArray items = report.getJSONArray("items");
		String[] jsonitm = new String[items.length()];
		for (int i = 0; i < jsonitm.length; i++) {
			JSONObject item = items.getJSONObject(i);
			if (i > 0) {
				item.put("Image", resolve(folder, item.getString("Image")));
			}
			jsonitm[i] = item.toString();
		}
		PDFController.GeneratePDf(resolve(folder, report.getString("output")), array(report, "strings", null),
				array(report, "images", folder), jsonitm, array(report, "fonts", folder), report.getInt("equipmentIndex"));

		Security.CheckStoreUpdate();
	}

	private static String[] array(JSONObject report, String key, File folder) throws Exception {
		JSONArray values = report.getJSONArray(key);
		String[] result = new String[values.length()];
		for (int i = 0; i < result.length; i++) {
			result[i] = folder == null ? values.getString(i) : resolve(folder, values.getString(i));
		}
		return result;
	}

	private static String resolve(File folder, String path) {
		File file = new File(path);
		return (file.isAbsolute() ? file : new File(folder, path)).getPath();
	}
}
