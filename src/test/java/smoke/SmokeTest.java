package smoke;

import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void runs() {
        AppCompatActivity a = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        a.setContentView(new RecyclerView(a));
        AlertDialog d = new AlertDialog.Builder(a).setTitle("x").setMessage("y").create();
        d.show();
        assertTrue(d.isShowing());
        assertEquals("Ringtones", a.getString(setjio.dalnevia.R.string.app_name));
    }
}
