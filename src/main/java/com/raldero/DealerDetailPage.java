/*
 * Shows one dealer's details. The dealer comes from the launching intent or is fetched by id, and
 * fills the name, address and phone views, plus a map marker when coordinates are present. initUI
 * binds the views and sets up the map, then initData picks the dealer's source and calls
 * initDealerInfo. initDealerInfo also looks up the stored collection state and may show a help
 * overlay. The collection button switches between add and remove actions using the shared
 * mCollectionStatus flag. Tapping the phone opens a confirm dialog that starts the dialer and logs
 * the call.
 */
package com.raldero;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.raldero.action.AddDealerCollectionAction;
import com.raldero.action.CallPhoneRequestAction;
import com.raldero.action.CollectionDealerSearchByIDAction;
import com.raldero.action.DealerRequestByIDAction;
import com.raldero.action.RemoveDealerCollectionAction;
import com.raldero.application.AppApplication;
import com.raldero.common.base.ActionController;
import com.raldero.common.base.BasePage;
import com.raldero.common.base.IBaseAction;
import com.raldero.common.utils.HOUtils;
import com.raldero.data.Dealer;
import com.raldero.utils.C;
import com.raldero.utils.DeviceUuidFactory;
import com.raldero.utils.PreferencesUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 经销商详情页
 */
public class DealerDetailPage extends BasePage {

	/**
	 * The preference key stores the app version code at which the help overlay was last dismissed.
	 */
	private static final int helpResId = R.drawable.help_dealer_detail_tip;
	private static final String helpType = "help_dealer_detail_tip";

	private TextView mCommonTitle;
	private MapView mBMapView = null;
	private MapController mMapController;
	private MyOverlay mOverlay;

	/**
	 * Set in initData from the intent, or later by requestDealerInfo. initDealerInfo, both click
	 * listeners and callPhoneLog read it, so they assume it is already set.
	 */
	private Dealer dealer;

	private ImageView dealer_gold;
	private TextView dealer_shortName;
	private TextView dealer_name;
	private TextView dealer_address;
	private TextView dealer_phone;

	private TextView mCollectionButton;
	private View.OnClickListener onTelClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			String phoneNO = dealer.getPhone().toString();
			if (HOUtils.isEmpty(phoneNO)) {
				Toast.makeText(DealerDetailPage.this,
						getString(R.string.phone_empty_text),
						Toast.LENGTH_SHORT).show();
			} else {
				// telDialog dials only the part of the number before any '/' and asks for
				// confirmation first.
				telDialog(phoneNO);
			}
		}
	};

	/**
	 * 收藏按钮监听
	 */
	private View.OnClickListener mCollectionListener = new View.OnClickListener() {
		public void onClick(View v) {
			// A true flag means the dealer is currently collected, so a tap removes it; otherwise
			// the tap adds it. The flag is flipped before the request is posted, so the next tap
			// takes the other branch.
			if (mCollectionStatus) {
				mCollectionStatus = false;
				Map<String, Object> params = new HashMap<String, Object>();
				params.put("dealerId",
						dealer.getId());
				ActionController.post(DealerDetailPage.this,
						RemoveDealerCollectionAction.class, params,
						new RemoveDealerCollectionAction.IRemoveDealerCollectionCallBack() {
							@Override
							public void onStart() {
							}

							@Override
							public void onFinish() {
								// The broadcast lets receivers registered for this action react to
								// the changed collection.
								Intent intent = new Intent(
										"com.raldero.collection.changed");
								sendBroadcast(intent);
								// mHandler is created with the activity on the main thread, so
								// posting through it runs the view updates on the UI thread
								// whichever thread calls onFinish.
								mHandler.post(new Runnable() {
									@Override
									public void run() {
										// The plain collection image marks the uncollected state,
										// and alcollection the collected one, matching
										// setCollectionStatues.
										showCollectionBtn(R.drawable.collection,
												mCollectionListener);
										Toast.makeText(
												DealerDetailPage.this,
												getString(R.string.dealer_collection_remove_success_text),
												Toast.LENGTH_SHORT).show();
									}
								});
							}

							@Override
							public void onFailure(int resourceID) {
							}
						}, true);
			} else {
				if (dealer == null) {
					return;
				}
				mCollectionStatus = true;
				Map<String, Object> params = new HashMap<String, Object>();
				// Adding passes the whole Dealer object under "DEALER", while removal passes only
				// its id under "dealerId".
				params.put("DEALER", dealer);
				ActionController.post(DealerDetailPage.this,
						AddDealerCollectionAction.class, params,
						new AddDealerCollectionAction.IAddCollectionCallBack() {

							@Override
							public void onFailure(int resourceID) {

							}

							@Override
							public void onStart() {

							}

							@Override
							public void onFinish() {
								Intent intent = new Intent(
										"com.raldero.collection.changed");
								sendBroadcast(intent);
								mHandler.post(new Runnable() {
									@Override
									public void run() {
										showCollectionBtn(R.drawable.alcollection,
												mCollectionListener);
										Toast.makeText(
												DealerDetailPage.this,
												getString(R.string.dealer_collection_success_text),
												Toast.LENGTH_SHORT).show();
									}
								});
							}
						}, true);
			}
		}
	};
	/**
	 * Kept in step with the button image by setCollectionStatues and by both toggle branches.
	 */
	private boolean mCollectionStatus = false;

	private Handler mHandler = new Handler();

	@Override
	public void initUI() {

		// The layout must be set before any findViewById call below.
		setContentView(R.layout.dealer_detail_page);

		// The title stays blank until initDealerInfo knows the dealer's name.
		showCommonTitle("");

		dealer_gold = (ImageView) findViewById(R.id.dealer_gold);

		this.dealer_name = (TextView) findViewById(R.id.dealer_name);

		this.dealer_shortName = (TextView) findViewById(R.id.dealer_short_name);

		dealer_address = (TextView) findViewById(R.id.dealer_address);
		// Lets a long address scroll inside its TextView.
		dealer_address.setMovementMethod(ScrollingMovementMethod.getInstance());

		this.dealer_phone = (TextView) findViewById(R.id.dealer_phone);

		mBMapView = (MapView) findViewById(R.id.baiduMap);
		mMapController = mBMapView.getController();
		mMapController.setZoom(16);
		mMapController.enableClick(true);
		mBMapView.setBuiltInZoomControls(true);
	}

	private void initDealerInfo() {
		// INVISIBLE rather than GONE keeps the badge's space in the layout for non-gold dealers.
		this.dealer_gold.setVisibility(dealer.isGoldDealer()?View.VISIBLE: View.INVISIBLE);
		// Falls back to the full dealer name when the short name is empty; the result is also used
		// as the page title.
		String title = dealer.getShortName();
		if (HOUtils.isEmpty(title)) {
			title = dealer.getDealerName();
		}
		this.dealer_shortName.setText(title);
		this.dealer_name.setText(dealer.getDealerName());
		this.dealer_address.setText(dealer.getAddress());
		String phone = dealer.getPhone();
		// The phone is underlined so it reads as tappable, and an empty phone shows "-". The click
		// listener checks dealer.getPhone() itself, so "-" is never dialled.
		this.dealer_phone.setText(Html.fromHtml("<u>"
				+ (HOUtils.isEmpty(phone) ? "-" : phone) + "</u>"));
		dealer_phone.setOnClickListener(onTelClickListener);

		// The marker is added only when both coordinate strings are non-empty.
		if (!HOUtils.isEmpty(dealer.getLatitude())
				&& !HOUtils.isEmpty(dealer.getLongitude())) {
			// A coordinate that Double.parseDouble cannot read throws inside this block, and the
			// catch leaves the map without a marker while the other details still show.
			try {
				mOverlay = new MyOverlay(this.getResources().getDrawable(
						R.drawable.location), mBMapView);

				// GeoPoint takes integer microdegrees, e.g. latitude "39.915" becomes 39915000;
				// the int cast drops any fraction.
				GeoPoint dealerGP = new GeoPoint(
						(int) (Double.parseDouble(dealer.getLatitude()) * 1E6),
						(int) (Double.parseDouble(dealer.getLongitude()) * 1E6));
				OverlayItem item1 = new OverlayItem(dealerGP, "", "");
				item1.setMarker(getResources().getDrawable(R.drawable.location));
				mOverlay.addItem(item1);
				// The overlay is attached and the map refreshed so the marker is drawn, then the
				// map centres on the dealer.
				mBMapView.getOverlays().add(mOverlay);
				mBMapView.refresh();
				mMapController.setCenter(dealerGP);
			} catch (Exception e) {
			}
		}
		showCommonTitle(title);
		// The collection state is queried only here, once the dealer and its id are known.
		setCollectionStatues(dealer.getId());
		showHelpPage();
	}

	@Override
	public void initData() {
		// There are two launch modes: a full Dealer parcelable under "DEALER", or a "dealerId"
		// string (with an optional "MINPRICE") used to fetch the dealer.
		dealer = this.getIntent().getParcelableExtra("DEALER");
		String dealerId = this.getIntent().getStringExtra("dealerId");

		if (dealer != null) {
			initDealerInfo();
		} else {
			if (HOUtils.isEmpty(dealerId)) {
				// With neither extra nothing can be shown, so the page posts a toast and finishes.
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						Toast toast = Toast.makeText(DealerDetailPage.this,
								"数据异常,无法加载详情页", Toast.LENGTH_LONG);
						toast.show();
					}
				});

				this.finish();
			} else {
				requestDealerInfo(dealerId,
						this.getIntent().getStringExtra("MINPRICE"));
			}
		}
	}

	private void requestDealerInfo(String dealerId, final String minPrice) {
		Map<String, Object> params = new HashMap<String, Object>();
		// The action reads the id under "dealersId", not the intent's "dealerId" key.
		params.put("dealersId", dealerId);
		ActionController.post(DealerDetailPage.this,
				DealerRequestByIDAction.class, params,
				new IBaseAction.IDefaultCallBack() {
					@Override
					public void onStart() {

					}

					@Override
					public void onFinish(Map<String, Object> resultMap) {
						// A null "DEALER" in the result means nothing was found, so the page shows
						// a toast and closes instead of filling views.
						final Object object = resultMap.get("DEALER");
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								if (object != null) {
									dealer = (Dealer) object;
									// The MINPRICE intent extra is copied onto the fetched dealer;
									// it is null if the launcher did not supply it.
									dealer.setMinPrice(minPrice);
									initDealerInfo();
								} else {
									Toast toast = Toast.makeText(
											DealerDetailPage.this, "暂无相关内容",
											Toast.LENGTH_SHORT);
									toast.show();
									DealerDetailPage.this.finish();
								}
							}
						});
					}

					@Override
					public void onFailure(final int resourceID) {
						// On failure the action's string resource is shown and the page closes.
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								Toast toast = Toast.makeText(
										DealerDetailPage.this,
										getString(resourceID),
										Toast.LENGTH_SHORT);
								toast.show();
								DealerDetailPage.this.finish();
							};
						});
					}
				}, true);
	}

	/**
	 * 设置收藏按钮状态
	 */
	private void setCollectionStatues(String id) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("ID", id);
		ActionController.post(DealerDetailPage.this,
				CollectionDealerSearchByIDAction.class, params,
				new IBaseAction.IFinishCallBack() {
					@Override
					public void onFinish(Map<String, Object> resultMap) {
						// A non-null "DEALER" means the dealer is already in the collection.
						// onFailure does nothing, so on failure the button keeps whatever state
						// the layout gives it.
						final Object object = resultMap
								.get("DEALER");
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								if (object != null) {
									mCollectionStatus = true;
									showCollectionBtn(R.drawable.alcollection,
											mCollectionListener);
								} else {
									mCollectionStatus = false;
									showCollectionBtn(R.drawable.collection,
											mCollectionListener);
								}
							}
						});
					}
				
					@Override
					public void onFailure(int resourceID) {
					}
				}, true);
	}

	/**
	 * 显示收藏按钮
	 * 
	 * @param resId
	 * @param mClickListener
	 */
	private void showCollectionBtn(int resId, android.view.View.OnClickListener mClickListener) {
		// The button is looked up once and cached. It is cleared of text and made visible the
		// first time a state is applied, so it only appears after the collection state is known.
		if (mCollectionButton == null) {
			mCollectionButton = (TextView) findViewById(R.id.collection_button);
		}
		if (mCollectionButton != null) {
			if (mCollectionButton.getVisibility() != View.VISIBLE) {
				mCollectionButton.setText("");
				mCollectionButton.setVisibility(View.VISIBLE);
			}
		}
		mCollectionButton.setBackgroundResource(resId);
		mCollectionButton.setOnClickListener(mClickListener);
	}

	@Override
	protected void onStart() {
		// Registers this page as the application's current activity before the framework's
		// onStart.
		AppApplication.instance.setCurActivity(this);
		super.onStart();
	}
	@Override
	protected void onPause() {
		// onPause, onResume and onDestroy forward the activity lifecycle to the MapView so the map
		// pauses, resumes and is released with the page.
		mBMapView.onPause();
		super.onPause();
	}
	@Override
	protected void onResume() {
		mBMapView.onResume();
		super.onResume();
	}
	@Override
	protected void onDestroy() {
		mBMapView.destroy();
		super.onDestroy();
	}

	/**
	 * Holds the dealer marker. onTap(index) returns true so taps on the marker are consumed, while
	 * onTap(point, view) returns false so other taps on the map are not.
	 */
	private final class MyOverlay extends ItemizedOverlay {
		public MyOverlay(Drawable defaultMarker, MapView mapView) {
			super(defaultMarker, mapView);
		}

		@Override
		public boolean onTap(int index) {
			return true;
		}

		@Override
		public boolean onTap(GeoPoint pt, MapView mMapView) {
			return false;
		}
	}
	private void showHelpPage() {
		// Reads the version code at which the help was last dismissed, defaulting to -1 when
		// nothing is stored.
		int oldLog = PreferencesUtils.getIntPreference(getApplicationContext(),
				"USER_CONFIG", helpType, -1);
		// The help shows when the current version code exceeds the stored one, e.g. stored 5 with
		// app version 6. Dismissing it stores the current code, hiding it until the next version.
		if (C.getVerCode(this) > oldLog) {
			final Dialog dialog = new Dialog(this, R.style.help_dialog);
			ImageView help = new ImageView(this);
			help.setBackgroundResource(helpResId);
			dialog.setContentView(help, new LinearLayout.LayoutParams(
					C.getScreenWidth(), C.getScreenHeight()));
			help.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					PreferencesUtils.setIntPreferences(DealerDetailPage.this,
							"USER_CONFIG", helpType, C.getVerCode(DealerDetailPage.this));
				}
			});

			// Back and outside touches cannot close the dialog, so tapping the image is the only
			// way out, and that tap also records the version.
			dialog.setCancelable(false);
			dialog.setCanceledOnTouchOutside(false);// 点击Dialog外部区域不关闭Dialog
			dialog.show();
		}
	}
	private void telDialog(String number) {
		String temp = number;
		// Only the part before the first '/' is dialled, e.g. "010-1234/5678" becomes "010-1234".
		if (number.indexOf("/") != -1) {
			temp = number.substring(0, number.indexOf("/"));
		}
		final String mPhoneNumber = temp;

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("确定要拨打此电话吗？");
		builder.setTitle("提示");
		builder.setPositiveButton("好",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Each "转" is replaced by ",,", which are pause characters in a dial
						// string, e.g. "0101234转88" becomes "tel:0101234,,88". ACTION_DIAL opens
						// the dialer prefilled rather than placing the call.
						Intent intent = new Intent(Intent.ACTION_DIAL, Uri
								.parse("tel:"
										+ mPhoneNumber.replace("转",
												",,")));
						// If no activity can handle the dial intent, startActivity throws and a
						// failure toast is shown instead.
						try {
							startActivity(intent);
						} catch (Exception ex) {
							Toast.makeText(
									DealerDetailPage.this,
									getString(R.string.phone_failure_text),
									Toast.LENGTH_SHORT)
									.show();
						}
						// The call is logged whether or not the dialer opened, and it records the
						// dealer's full stored phone rather than the trimmed number.
						callPhoneLog();
					}
				});
		builder.setNegativeButton("取消",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.create().show();
	}
	private final void callPhoneLog(){
		Map<String, Object> params = new HashMap<String, Object>();
		// Sends the device client id, dealer id and phone, and the callbacks ignore the outcome.
		params.put("clientid", DeviceUuidFactory.getClientID(DealerDetailPage.this));
		params.put("dealerid", dealer.getId());
		params.put("phone", dealer.getPhone());
		ActionController.post(DealerDetailPage.this,
				CallPhoneRequestAction.class, params,
				new CallPhoneRequestAction.IPhoneCallBack() {
					
					@Override
					public void onStart() {
					}
					
					@Override
					public void onFinish() {
					}
					
					@Override
					public void onFailure(int resourceID) {
					}
				}, true);
	}
}
