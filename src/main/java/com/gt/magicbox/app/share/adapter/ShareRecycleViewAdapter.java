/*
 * Binds each ShopCardInfo in the list into one swipeable share card, filling in the shop name,
 * phone, stored address, description, page counter and two Glide-loaded images. Tapping the name
 * title opens a bottom popup of fixed activity labels, and the chosen label is written into that
 * card's name text. Tapping the content title opens a centred edit popup, and its send action
 * copies the typed text into the card's description. All cards share the selected-activity index
 * and the popup fields. The option picker and QR helpers only set text on views, or call back
 * through the registered listener.
 */
package com.gt.magicbox.app.share.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.quaviro.dfchatlib.model.ProvinceBean;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.gt.magicbox.R;
import com.gt.magicbox.app.share.view.OvalImageView;
import com.gt.magicbox.base.recyclerview.BaseRecyclerAdapter;
import com.gt.magicbox.base.recyclerview.BaseViewHolder;
import com.gt.magicbox.bean.ShopInfoBean;
import com.gt.magicbox.bean.card.ShopCardInfo;
import com.gt.magicbox.csd.utils.SystemUtils;
import com.gt.magicbox.utils.DoubleCalcUtils;
import com.gt.magicbox.utils.HawkUtils;
import com.gt.magicbox.utils.commonutil.ScreenUtils;
import com.gt.magicbox.utils.qr_code_util.QrCodeUtils;
import com.gt.magicbox.widget.PopupWindows;
import com.orhanobut.hawk.Hawk;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The item type is ShopCardInfo. Shop-level data is not per item: it comes from shopInfoBean,
 * which is set once in the constructor.
 */
public class ShareRecycleViewAdapter extends BaseRecyclerAdapter<ShopCardInfo> {

	private ShopInfoBean shopInfoBean;

	/**
	 * Called from the QR image click set up in intoQrImg, with the app type and the URL that was
	 * shown.
	 */
	private OnQrCodeClickListener qrCodeClickListener;

	/**
	 * A new popup is built on each open. The field keeps the latest one so that listeners created
	 * later can dismiss it.
	 */
	private PopupWindows popupWindows = null;
	private PopupWindows popupWindowsEdit = null;

	private CommonAdapter<String> mMenuAdapter;

	/**
	 * Used as the anchor view for the edit popup's showAtLocation.
	 */
	View view;

	/**
	 * The first-column index the picker last reported. It starts at 0 to match setSelectOptions(0,
	 * ...), and it is not reset between picker openings.
	 */
	private int initPosition = 0;

	/**
	 * Index of the chosen activity label, or -1 when none is chosen. It lives on the adapter, so
	 * every card and every reopened menu sees the same selection.
	 */
	private int ActivityPosition = -1;

	/**
	 * Second-column lists for the picker. Entry i belongs to options1Items entry i, so both lists
	 * must be the same length.
	 */
	private ArrayList<ArrayList<String>> options2Items = new ArrayList();

	private ArrayList<ProvinceBean> options1Items = new ArrayList<>();

	private OptionsPickerView pvOptions;
	private Activity mContext;

	public ShareRecycleViewAdapter(Activity context, ShopInfoBean shopInfoBean, List<ShopCardInfo> listBean, View view) {
		super(context, listBean);
		this.mContext = context;
		this.shopInfoBean = shopInfoBean;
		this.view = view;
	}

	public void setOnItemClickListener(OnQrCodeClickListener qrCodeClickListener) {
		this.qrCodeClickListener = qrCodeClickListener;
	}


	public void setNotifyItemChanged(int position, ShopCardInfo info) {
		notifyItemChanged(position, info);
	}

	@Override
	public int getLayoutId() {
		return R.layout.item_share_viewpager;
	}

	@Override
	public void onBindViewHolder(BaseViewHolder holder, ShopCardInfo info, int position) {
		// When either object is null, nothing is set. A recycled holder then keeps whatever it
		// last showed.
		if (shopInfoBean != null && info != null) {
			RelativeLayout relativeLayout = holder.findView(R.id.item_share_rl);
			// Posted so the size change runs after the view is attached and laid out. The width
			// becomes the screen width minus 50 dp, converted by SystemUtils.dip2px.
			relativeLayout.post(new Runnable() {
				@Override
				public void run() {
					ViewGroup.LayoutParams layoutParams = relativeLayout.getLayoutParams();
					layoutParams.width = ScreenUtils.getScreenWidth() - SystemUtils.dip2px(50);
					relativeLayout.setLayoutParams(layoutParams);
				}
			});

			// The position is zero-based but shown one-based. With five cards, position 0 reads
			// "1/5". The total is built into the format string itself.
			holder.setText(R.id.image_num, String.format("%s" + "/" + listBean.size(), String.valueOf(position + 1)));
			holder.setText(R.id.tv_share_type_name, shopInfoBean.getShopName() == null ? "" : shopInfoBean.getShopName());
			holder.setText(R.id.tv_share_type_name_tag, info.getName());
			holder.setText(R.id.tv_share_type_content, info.getErpDescribe());
			if (shopInfoBean.getShops() != null && shopInfoBean.getShops().getTelephone() != null) {
				holder.setText(R.id.share_shop_number, shopInfoBean.getShops().getTelephone());
			} else {
				holder.setText(R.id.share_shop_number, "");
			}
			// The address comes from Hawk under "detailAddress", is empty when that key is unset,
			// and is the same on every card.
			holder.setText(R.id.share_shop_address, Hawk.get("detailAddress", ""));
			intoBackImg(info, holder.findView(R.id.share_image_bg));
			if (mContext != null) {
				Glide.with(mContext).load(info.getImg()).into((ImageView) holder.findView(R.id.share_image));
			}
			// Both popups only change the on-screen text of this card's views. Neither info nor
			// shopInfoBean is updated.
			holder.setClickListener(R.id.tv_share_type_name_title, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					TextView view = holder.findView(R.id.tv_share_type_name);
					initPopupWindow(info, view);
				}
			});
			holder.setClickListener(R.id.tv_share_type_content_title, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					TextView view = holder.findView(R.id.tv_share_type_content);
					initPopupEditWindow(view);
				}
			});
		}
	}


	private void initOptionPicker(TextView name) {
		// Preselect the middle entry of the first column's sub-list
		int selectPosition;
		if (options2Items != null && options2Items.size() != 0) {
			// An even count takes the lower of the two middle indices, so 4 entries give index 1.
			// An odd count is passed to DoubleCalcUtils.divideDown and truncated to int. An empty
			// or null list gives -1.
			if (options2Items.get(0).size() % 2 == 0) {
				selectPosition = (options2Items.get(0).size() / 2) - 1;
			} else {
				selectPosition = (int) DoubleCalcUtils.divideDown(1, options2Items.get(0).size(), 2.0);
			}
		} else {
			selectPosition = -1;
		}
		pvOptions = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
			@Override
			public void onOptionsSelect(int options1, int option2, int options3, View v) {
				// options1 selects the sub-list and option2 the entry within it. Only the
				// second-column text is written to the view.
				String text2 = options2Items.get(options1).get(option2);
				name.setText(text2);
			}
		})
				.setTitleText("")
				.setContentTextSize(20)
				.setDividerColor(ContextCompat.getColor(mContext, R.color.line))
				.setSelectOptions(0, selectPosition)
				.setBgColor(ContextCompat.getColor(mContext, R.color.white))
				.setTitleBgColor(ContextCompat.getColor(mContext, R.color.white))
				.setTitleColor(ContextCompat.getColor(mContext, R.color.white))
				.setCancelColor(ContextCompat.getColor(mContext, R.color.color_999999))
				.setSubmitColor(ContextCompat.getColor(mContext, R.color.meal_f04a4a))
				.setSubmitText("完成")
				.setTextColorCenter(Color.BLACK)
				.isRestoreItem(true)
				.isCenterLabel(false)
				.setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
					// The custom layout supplies its own buttons. Submit calls returnData, which
					// triggers onOptionsSelect, then closes the picker. Cancel closes it without
					// writing anything.
					@Override
					public void customLayout(View v) {
						final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
						final TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);

						tvSubmit.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								pvOptions.returnData();
								pvOptions.dismiss();
							}
						});

						ivCancel.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								pvOptions.dismiss();
							}
						});

					}
				})
				.setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
					@Override
					public void onOptionsSelectChanged(int option1, int option2, int options3) {
						// The second column is re-centred only when the first column actually
						// changes, using the same even/odd rule as the initial selection.
						if (initPosition != option1) {
							initPosition = option1;
							if (options2Items != null && options2Items.size() != 0) {
								if (options2Items.get(option1).size() % 2 == 0) {
									pvOptions.setSelectOptions(option1, options2Items.get(option1).size() / 2 - 1);
								} else {
									pvOptions.setSelectOptions(option1, (int) DoubleCalcUtils.divideDown(1, options2Items.get(option1).size(), 2.0));
								}
							}
						}
						Log.d("onOptions", String.valueOf((int) DoubleCalcUtils.divideDown(1, options2Items.get(option1).size(), 2.0)));
					}
				})
				.build();
		// Data is set after build and before show. The picker links column two to the index chosen
		// in column one.
		pvOptions.setPicker(options1Items, options2Items);
		pvOptions.show();
	}

	/**
	 * Each call builds a fresh popup and adapter filled with five fixed labels. The target view is
	 * passed in so a selection writes back to the card that opened the menu.
	 */
	private void initPopupWindow(ShopCardInfo info, TextView view) {
		popupWindows = new PopupWindows(mContext);
		View popupWindow = popupWindows.initPopupWindow(R.layout.share_dialog);
		RecyclerView mMenuList = popupWindow.findViewById(R.id.share_recycler);//查询ID
		TextView dialog_cancel = popupWindow.findViewById(R.id.dialog_cancel);//查询ID
		mMenuList.setLayoutManager(new LinearLayoutManager(mContext));

		List<String> list = new ArrayList<>();
		list.add("活动1");
		list.add("活动2");
		list.add("活动3");
		list.add("活动4");
		list.add("活动5");
		mMenuAdapter = createMenuAdapter(view);
		mMenuAdapter.addAll(list);

		mMenuList.setAdapter(mMenuAdapter);
		mMenuList.setNestedScrollingEnabled(false);

		dialog_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (popupWindows != null) {
					popupWindows.dismiss();
				}
			}
		});
		// Anchored on the popup's own root view and placed at the bottom of the window.
		if (popupWindows != null) {
			popupWindows.showAtLocation(popupWindow, Gravity.BOTTOM, 0, 0);
		}
	}
	private void initPopupEditWindow(TextView contentEdit) {
		popupWindowsEdit = new PopupWindows(mContext);
		View popupWindow = popupWindowsEdit.initPopupWindow(R.layout.share_edit_dialog);
		EditText mSuggestion = popupWindow.findViewById(R.id.suggestion);
		TextView editNum = popupWindow.findViewById(R.id.edit_num);
		mSuggestion.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Runs after every edit, so 7 typed characters show "7/20". The 20 is display text
				// only; this code does not trim the input.
				editNum.setText(s.length() + "/20");
			}
		});
		mSuggestion.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the IME send action copies the text and closes the popup. Returning false
				// leaves the editor's default handling for the action in place.
				if (actionId == EditorInfo.IME_ACTION_SEND) {
					String data = mSuggestion.getText().toString();
					contentEdit.setText(data);
					if (popupWindowsEdit != null) {
						popupWindowsEdit.dismiss();
					}
				}

				return false;
			}
		});

		if (popupWindowsEdit != null) {
			// Anchored on the view passed to the constructor and centred in the window.
			popupWindowsEdit.showAtLocation(view, Gravity.CENTER, 0, 0);
		}
	}

	private CommonAdapter<String> createMenuAdapter(TextView mName) {
		return new CommonAdapter<String>(mContext, R.layout.card_dialog) {
			@Override
			protected void convert(ViewHolder holder, String name, int position) {
				holder.setText(R.id.activity_name, name);
				// Only the row whose index equals ActivityPosition shows the selected mark, so
				// reopening the menu highlights the last choice.
				if (ActivityPosition == position) {
					holder.setVisible(R.id.share_card_selected, true);
				} else {
					holder.setVisible(R.id.share_card_selected, false);
				}
				holder.setOnClickListener(R.id.item_share_rl, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Clicking closes the menu, records the index, writes the label into the
						// card's view, and marks this row.
						if (popupWindows != null) {
							popupWindows.dismiss();
						}
						ActivityPosition = position;
						mName.setText(name);
						holder.setVisible(R.id.share_card_selected, true);
					}
				});
			}
		};
	}

	/**
	 * Does nothing when there is no Activity. Otherwise Glide loads the card's background image
	 * URL into the oval view.
	 */
	private void intoBackImg(ShopCardInfo info, OvalImageView papPromotionDialog) {
		if (mContext == null) {
			return;
		}
		Glide.with(mContext).load(info.getBackImg()).into(papPromotionDialog);
	}

	private void intoQrImg(ShopCardInfo info, CardView cardView, ImageView papPromotionDialog) {
		if (mContext == null) {
			return;
		}
		String url = null;
		// App type 0 shows the stored qrCode image as a circle inside a card with a large corner
		// radius. Any other type draws a square QR bitmap, sized to the x300 dimension, from the
		// address built by getQrCodeAddress, and shows it with 14 px rounded corners.
		if (info.getAppType() == 0) {
			cardView.setRadius((int) mContext.getResources().getDimension(R.dimen.x150));
			url = info.getQrCode();
			Glide.with(mContext).load(url)
					.apply(RequestOptions.circleCropTransform())
					.into(papPromotionDialog);
		} else {
			url = getQrCodeAddress(info);
			cardView.setRadius(14);
			Bitmap bitmap = QrCodeUtils.generateBitmap(url, (int) mContext.getResources().getDimension(R.dimen.x300),
					(int) mContext.getResources().getDimension(R.dimen.x300));

			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// PNG is lossless, so Bitmap.compress ignores the quality value of 80. The bytes are
			// passed to Glide so its transform can be applied.
			bitmap.compress(Bitmap.CompressFormat.PNG, 80, baos);  // quality，压缩质量
			byte[] b = baos.toByteArray();
			Glide.with(mContext).load(b)
					.apply(new RequestOptions().fitCenter().transform(new RoundedCorners(14)))
					.into(papPromotionDialog);
		}
		// An effectively final copy is needed for the anonymous click listener. The click reports
		// either the raw qrCode or the built address, and it is skipped when the URL is null or no
		// listener is set.
		String finalUrl = url;
		papPromotionDialog.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (finalUrl != null && qrCodeClickListener != null) {
					qrCodeClickListener.onItemClick(info.getAppType(), finalUrl);
				}
			}
		});
	}


	/**
	 * Receives the card's app type together with the URL that was rendered for it.
	 */
	public interface OnQrCodeClickListener {
		void onItemClick(int appType, String data);
	}


	/**
	 * Appends busId and shopId, read from Hawk, as query parameters without encoding. A qrCode of
	 * "X" with busId 12 and shopId 3 gives "X?busId=12&shopId=3".
	 */
	public String getQrCodeAddress(ShopCardInfo info) {
		String data_url = info.getQrCode() + "?busId=" + HawkUtils.getHawkData("busId") + "&shopId=" + HawkUtils.getHawkData("shopId");
		return data_url;
	}
}
