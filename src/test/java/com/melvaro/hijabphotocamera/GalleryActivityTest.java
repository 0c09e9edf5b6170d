package com.melvaro.hijabphotocamera;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.widget.AdapterView.AdapterContextMenuInfo;
import android.widget.GridView;
import android.widget.ImageView;

import com.edmodo.cropper.CropImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {

	Global global;
	File dir;
	String older;
	String newer;

	@Before
	public void setUp() throws Exception {
		global = (Global) RuntimeEnvironment.getApplication();
		dir = new File(Environment.getExternalStorageDirectory(), "Hijab Photo Camera");
		dir.mkdirs();
		// The names older and newer come only from the list order set below, not from file times.
		older = picture("photo_1.png");
		newer = picture("photo_2.png");
		// As the splash leaves it.
		global.setPathArrayGallery(new ArrayList<String>(Arrays.asList(newer, older)));
	}

	private String picture(String name) throws Exception {
		File file = new File(dir, name);
		FileOutputStream out = new FileOutputStream(file);
		// The picture is 40 wide and 20 high, so a width of 40 later shows that this real file was
		// decoded.
		Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return "file://" + file.getPath();
	}

	/** Opens the gallery the way the main screen or the finished screen does. */
	private GalleryActivity openGalleryFrom(Activity from, int button) {
		from.findViewById(button).performClick();
		// Takes the next started intent off the shadow, so each call sees a new one.
		Intent in = shadowOf(from).getNextStartedActivity();
		return Robolectric.buildActivity(GalleryActivity.class, in).setup().get();
	}

	private String startedClass(Activity activity) {
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	/**
	 * Drives the context menu without a long press by building a menu item whose info points at
	 * the grid child at position. Only the title is set, so the gallery has to choose its action
	 * from the title alone.
	 */
	private boolean select(GalleryActivity gallery, final String title, final int position) {
		final GridView grid = (GridView) gallery.findViewById(R.id.gallery_grid_view);
		MenuItem item = new RoboMenuItem() {
			@Override
			public ContextMenu.ContextMenuInfo getMenuInfo() {
				// The id equals the position, as the adapter's getItemId returns.
				return new AdapterContextMenuInfo(grid.getChildAt(position), position, position);
			}
		};
		item.setTitle(title);
		return gallery.onContextItemSelected(item);
	}

	@Test
	public void listsNewestFirstOpensPictureAndBackRoutes() {
		Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		GalleryActivity gallery = openGalleryFrom(main, R.id.main_gallery_button);
		GridView grid = (GridView) gallery.findViewById(R.id.gallery_grid_view);
		// Two entries listed newest first, matching the order set in setUp.
		assertEquals(2, grid.getAdapter().getCount());
		assertEquals(newer, grid.getAdapter().getItem(0));
		assertEquals(older, grid.getAdapter().getItem(1));

		gallery.findViewById(R.id.gallery_back_button).performClick();
		// Opened from main, the back button leads back to main.
		assertEquals(MainActivity.class.getName(), startedClass(gallery));

		gallery = openGalleryFrom(main, R.id.main_gallery_button);
		grid = (GridView) gallery.findViewById(R.id.gallery_grid_view);
		// Clicking position 1, the older picture, must store its position, its path and its
		// decoded bitmap in the application object before the finished screen starts.
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		assertEquals(1, global.getGalleryPicturePathPosition());
		assertEquals(older, global.getGalleryPicturePath());
		assertEquals(40, global.getGalleryPicture().getWidth());
		Intent finishedIntent = shadowOf(gallery).getNextStartedActivity();
		assertEquals(FinishedActivity.class.getName(), finishedIntent.getComponent().getClassName());
		Activity finished = Robolectric.buildActivity(FinishedActivity.class, finishedIntent).setup().get();
		ImageView picture = (ImageView) finished.findViewById(R.id.finished_picture);
		// The finished screen shows the same bitmap object, not a reload.
		assertSame(global.getGalleryPicture(), ((BitmapDrawable) picture.getDrawable()).getBitmap());

		gallery = openGalleryFrom(finished, R.id.finished_gallery_button);
		assertEquals("finished", gallery.getIntent().getStringExtra("activity"));
		gallery.onBackPressed();
		// Opened with the "finished" tag, a back press starts the finished screen again.
		assertEquals(FinishedActivity.class.getName(), startedClass(gallery));
	}

	@Test
	public void noFolderToasts() {
		// The files go first, because File.delete does not remove a folder that is not empty.
		new File(older.substring(7)).delete();
		new File(newer.substring(7)).delete();
		dir.delete();
		Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		openGalleryFrom(main, R.id.main_gallery_button);
		// With no folder, opening the gallery shows this toast.
		assertEquals("You don't have any pictures.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void deleteRemovesFileRowAndEntriesThenBackGoesToMain() {
		GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class,
				new Intent().putExtra("activity", "finished")).setup().get();
		// Deletes position 0, the newer picture, and the handler reports the item as handled.
		assertTrue(select(gallery, "Delete", 0));

		assertFalse(new File(newer.substring(7)).exists());
		ShadowContentResolver.DeleteStatement row = shadowOf(gallery.getContentResolver()).getDeleteStatements().get(0);
		// The media store row is deleted by matching the plain file path.
		assertArrayEquals(new String[] {newer.substring(7)}, row.getSelectionArgs());
		assertEquals(1, ((GridView) gallery.findViewById(R.id.gallery_grid_view)).getAdapter().getCount());
		// Both the grid and the shared list drop the entry, leaving only the older path.
		assertEquals(Arrays.asList(older), global.getPathArrayGallery());

		new File(older.substring(7)).delete();
		// The file is already gone, so this delete fails and shows a toast.
		select(gallery, "Delete", 0);
		assertEquals("Remove unsuccessful.", ShadowToast.getTextOfLatestToast());

		gallery.onBackPressed();
		// Despite the "finished" tag, back after a delete is expected to start the main screen.
		assertEquals(MainActivity.class.getName(), startedClass(gallery));
	}

	@Test
	public void shareSendsPictureUri() {
		GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class,
				new Intent().putExtra("activity", "main")).setup().get();
		// Position 1 is the older picture.
		select(gallery, "Share Picture", 1);
		Intent chooser = shadowOf(gallery).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/*", send.getType());
		assertEquals(Uri.parse(older), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void setAsWallpaperCropsAndSets() {
		GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class,
				new Intent().putExtra("activity", "main")).setup().get();
		select(gallery, "Set As Wallpaper", 0);
		Intent in = shadowOf(gallery).getNextStartedActivity();
		WallpaperActivity wallpaper = Robolectric.buildActivity(WallpaperActivity.class, in).setup().get();
		CropImageView crop = (CropImageView) wallpaper.findViewById(R.id.wallpaper_CropImageView);
		Bitmap shown = ((BitmapDrawable) ((ImageView) crop.findViewById(com.edmodo.cropper.R.id.ImageView_image)).getDrawable()).getBitmap();
		// The wallpaper screen shows the picture scaled to exactly the screen's size.
		assertEquals(Utils.getScreenWidth(wallpaper), shown.getWidth());
		assertEquals(Utils.getScreenHeight(wallpaper), shown.getHeight());
		// The crop width is read before the click so it can be compared with the bitmap that is
		// set.
		int croppedWidth = crop.getCroppedImage().getWidth();

		wallpaper.findViewById(R.id.wallpaper_button_finish).performClick();
		// Runs the work posted by the finish button, which must set the wallpaper, show the toast
		// and close the screen.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(croppedWidth, shadowOf(WallpaperManager.getInstance(global)).getBitmap(WallpaperManager.FLAG_SYSTEM).getWidth());
		assertEquals("Your new wallpaper has been set", ShadowToast.getTextOfLatestToast());
		assertTrue(wallpaper.isFinishing());
	}
}
