/*
 * Robolectric end-to-end tests of the image app. Each test writes generated JPEGs into a temporary
 * folder that PictureServer serves over HTTP, opens MainActivity or ImageActivity, then polls the
 * main looper until an ImageView shows the expected bitmap width. Files are named by day in MMdd
 * form like the app's URLs, so a served picture's width identifies which picture a view shows, and
 * -1 marks the loading placeholder. The tests cover today's picture, the day strip, picking a day,
 * the disk cache, the wallpaper, sharing, a missing picture and the quit dialog.
 */
package made.by.china.image;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.*;
import cdn.example.PictureServer;
import com.sun.net.httpserver.HttpServer;
import java.awt.image.BufferedImage;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.*;
import javax.imageio.ImageIO;
import made.by.china.util.ImageLoader;
import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * A fresh folder for each test, so only the files that test writes can be fetched.
     */
    @Rule public TemporaryFolder pictures = new TemporaryFolder();
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        server = PictureServer.start(pictures.getRoot());
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * day(0) is today and day(1) yesterday; on 14 March they are 0314 and 0313.
     */
    private static String day(int daysBefore) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, -daysBefore);
        return new SimpleDateFormat("MMdd", Locale.CHINA).format(cal.getTime());
    }

    private static void jpeg(File file, int width, int height) throws Exception {
        // An all-black JPEG, since only its size matters to the tests.
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", file);
    }

    private void serve(String name, int width, int height) throws Exception {
        // Mirrors the path the app requests: a + MMdd + .jpg.
        jpeg(new File(pictures.getRoot(), "a" + name + ".jpg"), width, height);
    }

    /** Waits for the picture, then checks its width (-1: the placeholder). */
    private static void assertShows(int width, ImageView view) throws Exception {
        // Polls up to 500 times, 10 ms apart (about 5 s). Each pass runs the queued main-looper
        // tasks, because the loader's workers post bitmaps there.
        for (int i = 0; i < 500 && width(view) != width; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(width, width(view));
    }

    private static int width(ImageView view) {
        BitmapDrawable d = (BitmapDrawable) view.getDrawable();
        // A drawable built from pic_loading counts as the placeholder; anything else reports its
        // bitmap's width.
        return shadowOf(d).getCreatedFromResId() == R.drawable.pic_loading ? -1 : d.getBitmap().getWidth();
    }

    private static ImageActivity open(Intent intent) {
        // setup() drives the activity through create, start and resume, so loading has already
        // been queued when it returns.
        return Robolectric.buildActivity(ImageActivity.class, intent).setup().get();
    }

    private static Intent share(Activity activity) {
        // Checks the chooser and the ACTION_SEND intent inside it, whose subject and text come
        // from string resources, then returns the inner intent for test-specific checks.
        activity.findViewById(R.id.btn_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(activity.getString(R.string.activitytitle), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(activity.getString(R.string.msgtitle), send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(activity.getString(R.string.msgtext), send.getStringExtra(Intent.EXTRA_TEXT));
        return send;
    }

    @Test
    public void showsTodayScaledDownThenFullSizeInImageActivity() throws Exception {
        serve(day(0), 1200, 1000);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        assertShows(600, main.findViewById(R.id.img_main)); // halved for the 320 x 470 screen
        main.findViewById(R.id.img_main).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ImageActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(day(0), intent.getStringExtra("imgname"));
        // A width of 1200 means ImageActivity decodes the same picture without subsampling.
        assertShows(1200, open(intent).findViewById(R.id.img_main));
    }

    @Test
    public void stripHasEachDayBackToFirstJanuaryWithItsPicture() throws Exception {
        // DAY_OF_YEAR is 1 on 1 January, so days counts from today back to 1 January. Each day
        // gets its own width, 40 + i, so the cells can be told apart.
        int days = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        for (int i = 0; i < days; i++) {
            serve(day(i), 40 + i, 10);
        }
        GridView grid = Robolectric.setupActivity(MainActivity.class).findViewById(R.id.id_gridview);
        assertEquals(days, grid.getChildCount());
        for (int i = 0; i < days; i++) {
            // Child i must show day(i), so the strip runs from today at index 0 back to 1 January.
            assertShows(40 + i, grid.getChildAt(i).findViewById(R.id.id_img));
        }
    }

    @Test
    public void pickingADayShowsItsPictureAndDate() throws Exception {
        // The last index is 1 January; on 1 January itself last is 0.
        int last = Calendar.getInstance().get(Calendar.DAY_OF_YEAR) - 1;
        serve("0101", 70, 10);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        GridView grid = main.findViewById(R.id.id_gridview);
        grid.performItemClick(grid.getChildAt(last), last, last);
        assertShows(70, main.findViewById(R.id.img_main));
        // The title joins the picked day's label, in MM月dd日 form, with the favor string.
        assertEquals("01月01日" + main.getString(R.string.favor),
                ((TextView) main.findViewById(R.id.txt_title)).getText().toString());
    }

    @Test
    public void aPictureInTheDiskCacheIsNotFetchedAgain() throws Exception {
        ImageLoader loader = ImageLoader.getInstance(3, ImageLoader.Type.LIFO);
        // Puts a 90-pixel JPEG straight into the cache file for today's URL while the server
        // folder is empty. A fetch would get a 404 and keep the placeholder, so width 90 proves no
        // download happened.
        jpeg(loader.getDiskCacheDir(RuntimeEnvironment.getApplication(), loader.md5("http://cdn.example/a" + day(0) + ".jpg")), 90, 10);
        assertShows(90, Robolectric.setupActivity(MainActivity.class).findViewById(R.id.img_main));
    }

    private ImageActivity openServed() throws Exception {
        // A fixed day that opens ImageActivity directly, whatever today is.
        serve("0314", 120, 80);
        ImageActivity image = open(new Intent().putExtra("imgname", "0314"));
        assertShows(120, image.findViewById(R.id.img_main));
        return image;
    }

    @Test
    public void setsThePictureAsWallpaper() throws Exception {
        ImageActivity image = openServed();
        image.findViewById(R.id.btn_setdeskwall).performClick();
        // The wallpaper shadow keeps the bitmap that was set, so width 120 shows the loaded
        // picture was used.
        assertEquals(120, shadowOf(WallpaperManager.getInstance(image))
                .getBitmap(WallpaperManager.FLAG_SYSTEM).getWidth());
        assertEquals(image.getString(R.string.success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sharesTheJpgCopy() throws Exception {
        Intent send = share(openServed());
        assertEquals("image/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream must point at an existing .jpg file, the copy made for sharing.
        assertTrue(stream.getPath().endsWith(".jpg") && new File(stream.getPath()).isFile());
    }

    @Test
    public void aMissingPictureKeepsThePlaceholderAndIsSharedAsTextOnly() throws Exception {
        // 0229 is never served: the download gets a 404, load returns null and the placeholder
        // stays.
        ImageActivity image = open(new Intent().putExtra("imgname", "0229"));
        // A fixed wait rather than polling, since nothing should change; it lets the failed
        // download finish before the looper runs.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(-1, width(image.findViewById(R.id.img_main)));
        Intent send = share(image);
        // Without a picture, the share carries no MIME type and no stream, only text.
        assertNull(send.getType());
        assertFalse(send.hasExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void backKeyAsksBeforeQuitting() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // Each back press opens a new dialog, so the test takes the latest one every time.
        main.dispatchKeyEvent(back);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.quit_certain),
                ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        dialog.findViewById(R.id.negativeButton).performClick();
        // Negative cancels: the dialog closes and the activity stays open.
        assertFalse(dialog.isShowing() || main.isFinishing());

        main.dispatchKeyEvent(back);
        ShadowDialog.getLatestDialog().findViewById(R.id.neutralButton).performClick();
        // Neutral opens the app's market page.
        assertEquals(Uri.parse("market://details?id=made.by.china.image"),
                shadowOf(main).getNextStartedActivity().getData());

        main.dispatchKeyEvent(back);
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        // Positive finishes the activity.
        assertTrue(main.isFinishing());
    }
}
