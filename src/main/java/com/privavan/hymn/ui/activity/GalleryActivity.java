/*
 * Full-screen pager of hymn page images that opens by zooming out of a tapped thumbnail.
 * newInstance packs the image paths, start index, title and the thumbnail's screen bounds into
 * extras. onCreate unpacks them and fills the pager. On a fresh launch it waits for the first
 * layout, turns the thumbnail position into offsets relative to the pager, and runs the enter
 * animation. The toolbar's save action loads the current page through Glide on a new thread and
 * hands it to FileUtil, which reports back through a weak-reference Handler. The share action only
 * works on a file that an earlier save wrote under the same name.
 */
package com.privavan.hymn.ui.activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.code19.library.FileUtils;
import com.code19.library.L;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.privavan.hymn.R;
import com.privavan.hymn.ui.BaseActivity;
import com.privavan.hymn.ui.adapter.PhotoPagerAdapter;
import com.privavan.hymn.utils.FileUtil;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GalleryActivity extends BaseActivity {
	
	/**
	 * Duration in milliseconds shared by the scale and translate animation, the background fade
	 * and the saturation animator, so all three finish together.
	 */
	public static final long ANIM_DURATION = 200;
	
	public static final String ARG_PATH = "PATHS";
	public static final String ARG_HYMN_NAME = "HYMN_NAME";
	public static final String ARG_CURRENT_ITEM = "ARG_CURRENT_ITEM";
	public static final String ARG_THUMBNAIL_TOP = "THUMBNAIL_TOP";
	public static final String ARG_THUMBNAIL_LEFT = "THUMBNAIL_LEFT";
	public static final String ARG_THUMBNAIL_WIDTH = "THUMBNAIL_WIDTH";
	public static final String ARG_THUMBNAIL_HEIGHT = "THUMBNAIL_HEIGHT";

	@BindView(R.id.tool_bar)
	Toolbar mToolbar;
	@BindView(R.id.vp_photos)
	ViewPager mViewPager;

	private String hymnName;
	private PhotoPagerAdapter mPagerAdapter;
	private ArrayList<String> paths = new ArrayList<>();
	
	private int currentItem = 0;
	private int thumbnailTop = 0;
	private int thumbnailLeft = 0;
	private int thumbnailWidth = 0;
	private int thumbnailHeight = 0;
	
	// 滤镜相关
	private final ColorMatrix colorizerMatrix = new ColorMatrix();
	
	/**
	 * Created in the constructor and passed to FileUtil on each save, so save results come back
	 * through this handler.
	 */
	private final SaveHandler mHandler;
	
	public GalleryActivity() {
		mHandler = new SaveHandler(this);
	}
	
	/**
	 * Static and holding only a weak reference, so a pending message does not keep a finished
	 * activity alive. Messages that arrive after the activity is collected are logged and dropped.
	 */
	private static class SaveHandler extends Handler {
		private final WeakReference<GalleryActivity> mActivity;
		
		public SaveHandler(GalleryActivity activity) {
			mActivity = new WeakReference<>(activity);
		}
		
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			GalleryActivity activity = mActivity.get();
			
			L.v("msg:" + msg.what);
			if (activity != null) {
				// Only what 2000 shows a toast; any other message is just logged above.
				switch (msg.what) {
					// 保存成功
					case 2000:
						Toast.makeText(activity, "图片已保存至/hymn/image/文件夹下",
								Toast.LENGTH_SHORT).show();
						break;
				}
			}
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gallery);
		ButterKnife.bind(this);

		mToolbar.inflateMenu(R.menu.menu_lyric);
		mToolbar.setNavigationOnClickListener(view -> finish());
		mToolbar.setOnMenuItemClickListener(item -> {
			// The page is read at click time and stored in currentItem, because shareImage and the
			// save callback both build the file name from that field.
			currentItem = mViewPager.getCurrentItem();
			String path = paths.get(currentItem);
			switch (item.getItemId()) {
				case R.id.action_save:
					saveImage(path);
					break;
				case R.id.action_share:
					shareImage();
					break;
				default:
					break;
			}
			return true;
		});
		
		// Without extras, paths stays empty and every thumbnail value stays 0. The pager is then
		// blank, and the zoom starts from a zero-size point at the screen's top-left corner.
		Bundle args = getIntent().getExtras();
		if (args != null) {
			String[] paths = args.getStringArray(ARG_PATH);
			this.paths.clear();
			if (null != paths) {
				// A missing array leaves the cleared list in place. Otherwise a new modifiable
				// list replaces it, and the adapter built below gets that list.
				this.paths = new ArrayList<>(Arrays.asList(paths));
			}
			currentItem = args.getInt(ARG_CURRENT_ITEM);
			thumbnailTop = args.getInt(ARG_THUMBNAIL_TOP);
			thumbnailLeft = args.getInt(ARG_THUMBNAIL_LEFT);
			thumbnailWidth = args.getInt(ARG_THUMBNAIL_WIDTH);
			thumbnailHeight = args.getInt(ARG_THUMBNAIL_HEIGHT);
			hymnName = args.getString(ARG_HYMN_NAME);

			mToolbar.setTitle(hymnName);
		}
		
		mPagerAdapter = new PhotoPagerAdapter(Glide.with(this), this.paths);
		mViewPager = findViewById(R.id.vp_photos);
		mViewPager.setAdapter(mPagerAdapter);
		mViewPager.setCurrentItem(currentItem);
		// Keeps up to five pages on each side of the current one alive, so swiping between nearby
		// pages does not recreate their views.
		mViewPager.setOffscreenPageLimit(5);
		
		// Runs only on a fresh start. After a configuration change the pager appears in place
		// without the zoom.
		if (savedInstanceState == null) {
			ViewTreeObserver observer = mViewPager.getViewTreeObserver();
			observer.addOnPreDrawListener(
					new ViewTreeObserver.OnPreDrawListener() {
						@Override
						public boolean onPreDraw() {
							// Removed at once so the animation starts only on the first frame,
							// after layout has given the pager its size and screen position.
							mViewPager.getViewTreeObserver().removeOnPreDrawListener(this);
							
							// Figure out where the thumbnail and full size versions are,
							// relative
							// to the screen and each other
							int[] screenLocation = new int[2];
							mViewPager.getLocationOnScreen(screenLocation);
							// Converts the thumbnail's screen coordinates into offsets relative to
							// the pager. For example, a thumbnail at screen (100, 400) with the
							// pager at (0, 80) gives a translation of (100, 320).
							thumbnailLeft = thumbnailLeft - screenLocation[0];
							thumbnailTop = thumbnailTop - screenLocation[1];
							runEnterAnimation();
							return true;
						}
					});
		}
	}
	
	private void runEnterAnimation() {

		// Set starting values for properties we're going to animate. These
		// values scale and position the full size version down to the thumbnail
		// size/location, from which we'll animate it back up
		ViewHelper.setPivotX(mViewPager, 0);
		// Pivots at 0 make the pager shrink toward its top-left corner, so the translation alone
		// lines that corner up with the thumbnail.
		ViewHelper.setPivotY(mViewPager, 0);
		// Scale is thumbnail size divided by pager size. For example, a 270 px thumbnail on a 1080
		// px wide pager starts at 0.25 and grows to 1.
		ViewHelper.setScaleX(mViewPager, thumbnailWidth / (float) mViewPager.getWidth());
		ViewHelper.setScaleY(mViewPager, thumbnailHeight / (float) mViewPager.getHeight());
		ViewHelper.setTranslationX(mViewPager, thumbnailLeft);
		ViewHelper.setTranslationY(mViewPager, thumbnailTop);

		// Animate scale and translation to go from thumbnail to full size
		ViewPropertyAnimator.animate(mViewPager).setDuration(ANIM_DURATION).scaleX(1).scaleY(1)
				.translationX(0).translationY(0).setInterpolator(new DecelerateInterpolator());
		
		// Fade in the background
		ObjectAnimator bgAnim = ObjectAnimator.ofInt(mViewPager.getBackground(), "alpha", 0, 255);
		// The fade acts on the pager's background drawable, so the pager must have one; the
		// saturation filter below is applied to the same drawable.
		bgAnim.setDuration(ANIM_DURATION);
		bgAnim.start();
		
		// Animate a color filter to take the image from grayscale to full color.
		// This happens in parallel with the image scaling and moving into place.
		ObjectAnimator colorizer = ObjectAnimator
				.ofFloat(this, "saturation", 0, 1);
		// The animator finds setSaturation by reflection from the property name "saturation", so
		// renaming that public method breaks this step without any compile error.
		colorizer.setDuration(ANIM_DURATION);
		colorizer.start();
	}

	// This is called by the animator; it sets the amount of color saturation used for the
	// color filter used to colorize the image.
	public void setSaturation(float saturation) {
		// The matrix is reused across frames and a new filter is built on each call: 0 gives
		// grayscale and 1 gives the original colors.
		colorizerMatrix.setSaturation(saturation);
		ColorMatrixColorFilter colorizerFilter = new ColorMatrixColorFilter(
				colorizerMatrix);

		// Only the background drawable is filtered here; the page views inside the pager are left
		// untouched.
		mViewPager.getBackground().setColorFilter(colorizerFilter);
	}
	
	private void shareImage() {
		// Name is the hymn name plus the 1-based page, e.g. index 2 gives name3.jpg. It must match
		// the name saveImage writes, or share will not find the file.
		String filename = hymnName + (currentItem + 1) + ".jpg";
		// FileUtil resolves the name to the saved-image location; the check below only tests
		// whether the file exists.
		File imageFile = FileUtil.getSavedImage(filename);
		if(!imageFile.exists()) {
			Toast.makeText(this, "请先保存图片才可以分享", Toast.LENGTH_SHORT).show();
		}else {
			FileUtils.shareFile(this, filename, imageFile.getAbsolutePath());
		}
	}
	
	/**
	 * 保存图片
	 */
	private void saveImage(String path) {
		// Glide's submit().get() blocks, so the chain subscribes on a new thread. There is no
		// observeOn, so the save callback also runs on that background thread and reports through
		// mHandler. Load failures are only printed, and no toast is shown for them.
		Observable.just(path)
				.subscribeOn(Schedulers.newThread())
				.map(uri -> {
					// Asks Glide for a bitmap sized for an 800 by 800 target instead of the full
					// source size.
					return Glide.with(GalleryActivity.this)
								.asBitmap()
								.load(uri)
								.submit(800, 800).get();
				}).subscribe(bitmap -> {
					// The name is built from currentItem when the callback runs, which holds the
					// page stored at the menu click. For example, index 0 saves as name1.jpg, the
					// same name shareImage looks for.
					FileUtil.saveImageToPhoto(path, bitmap, GalleryActivity.this, mHandler,
							hymnName + (currentItem + 1) + ".jpg");
				}, Throwable::printStackTrace);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Dropping the list and detaching the adapter release the activity's references to its
		// paths and pages.
		paths.clear();
		paths = null;
		if(mViewPager != null) {
			mViewPager.setAdapter(null);
		}
	}
	
	/**
	 * Launch helper. location is the thumbnail's on-screen (x, y) as from getLocationOnScreen, and
	 * width and height are its size in pixels; all of these drive the zoom-in.
	 */
	public static void newInstance(Context context, String hymnName, List<String> paths, int currentItem,
	                                int[] location, int width, int height) {
		Intent intent = new Intent(context, GalleryActivity.class);
        Bundle args = new Bundle();
        // The list is sent as a String array; onCreate turns it back into an ArrayList.
        args.putStringArray(ARG_PATH, paths.toArray(new String[paths.size()]));
		args.putString(ARG_HYMN_NAME, hymnName);
        args.putInt(ARG_CURRENT_ITEM, currentItem);
        args.putInt(ARG_THUMBNAIL_LEFT, location[0]);
        args.putInt(ARG_THUMBNAIL_TOP, location[1]);
        args.putInt(ARG_THUMBNAIL_WIDTH, width);
        args.putInt(ARG_THUMBNAIL_HEIGHT, height);
        intent.putExtras(args);
        context.startActivity(intent);
    }
}
