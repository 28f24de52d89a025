/*
 * Lists offers in a RecyclerView, showing each row's heading and expiry date, with the text colour
 * chosen by the row's seen flag. Tapping a row's card shows a progress dialog and posts a request
 * for that offer's details, built from saved IDs. On a good response the adapter posts a Db_Update
 * event and opens a dialog with the offer's description and, when a promotional code exists, a
 * CODE_128 barcode drawn by encodeAsBitmap. onBindViewHolder sets the saveData and gson fields
 * that get_offers and its callback read later. The dialog field carries the progress dialog from
 * loading to the callback that dismisses it.
 */
package carwash.sd.com.washifywash.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import carwash.sd.com.washifywash.R;
import carwash.sd.com.washifywash.model.Model_Offers_Data;
import carwash.sd.com.washifywash.model.Model_offer_ID;
import carwash.sd.com.washifywash.model.Model_response_offer_ID;
import carwash.sd.com.washifywash.model.appsettings.MobileAppSettingsItemData;
import carwash.sd.com.washifywash.model.model_data.Model_offer_ID_Data;
import carwash.sd.com.washifywash.rest.API;
import carwash.sd.com.washifywash.rest.APIClient;
import carwash.sd.com.washifywash.utils.Db_Update;
import carwash.sd.com.washifywash.utils.ItemClickListener;
import carwash.sd.com.washifywash.utils.Links;
import carwash.sd.com.washifywash.utils.SaveData;
import carwash.sd.com.washifywash.utils.StringUtil;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WashOffersAdapter extends RecyclerView.Adapter<WashOffersAdapter.ViewHolder> {

    /**
     * Rows come from this list. getItemCount treats null as empty, but binding indexes it
     * directly.
     */
    private final List<Model_Offers_Data> feedItemList;
    private final Context mContext;
    /**
     * Reassigned on every bind and read by get_offers when building the request.
     */
    SaveData saveData;
    Gson gson;
    String ApiKey;
    int id_category;
    Typeface custom_font;
    /**
     * Progress dialog created by loading and dismissed by both onResponse and onFailure.
     */
    private Dialog dialog;

    /**
     * Opaque ARGB values used for set and unset barcode modules.
     */
    private final static int WHITE = 0xFFFFFFFF;
    private final static int BLACK = 0xFF000000;

    public WashOffersAdapter(Context context, List<Model_Offers_Data> feedItemList) {
        this.feedItemList = feedItemList;
        mContext = context;
    }
    /**
     * Strips one enclosing pair of double quotes, which gson.toJson adds around string values. For
     * example, "\"ABC\"" becomes "ABC", while a one-character "\"" comes back unchanged because
     * the length test fails.
     */
    public static String trimDoubleQuotes(String input) {
        int length = input.length();
        if (length >= 2) {
            if (input.charAt(0) == '"' && input.charAt(length - 1) == '"') {
                return input.substring(1, length - 1);
            }
        }
        return input;
    }
    /**
     * Asks for UTF-8 only when a character lies beyond 0xFF. For example, "é" (0xE9) gives null,
     * so no charset hint is passed, while "€" (0x20AC) gives UTF-8.
     */
    private static String guessAppropriateEncoding(CharSequence contents) {
        for (int i = 0; i < contents.length(); i++) {
            if (contents.charAt(i) > 0xFF) {
                return "UTF-8";
            }
        }
        return null;
    }

    @Override
    public WashOffersAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.structure_offer_list, parent, false);
        return new WashOffersAdapter.ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(WashOffersAdapter.ViewHolder holder, int position) {
        // Recreated per bind so that the click handler below always finds both fields set.
        saveData = new SaveData(mContext);
        gson = new GsonBuilder().create();

        final Model_Offers_Data item = feedItemList.get(position);
        // Gives the holder a non-null listener, since ViewHolder.onClick calls it without a null
        // check when the row root is tapped.
        holder.setClickListener((view, pos, isLongClick) -> {});
        holder.CardOfer.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time to pick the offer ID.
                get_offers(feedItemList.get(position).getOfferID(), v);
            }
        });
        // The flag may arrive quoted, so it is trimmed first. Values other than True or False
        // leave the colours a recycled view already had.
        String seen = trimDoubleQuotes(feedItemList.get(position).getSeen());
        if (seen.equalsIgnoreCase("True")) {
            holder.PromotionalName.setTextColor(ContextCompat.getColor(mContext, R.color.promo_text_seen_color));
            holder.PromotionalDate.setTextColor(ContextCompat.getColor(mContext, R.color.promo_text_seen_color));
        }
        else if (seen.equalsIgnoreCase("False")) {
            holder.PromotionalName.setTextColor(ContextCompat.getColor(mContext, R.color.promo_text_color));
            holder.PromotionalDate.setTextColor(ContextCompat.getColor(mContext, R.color.promo_text_color));
        }
        holder.PromotionalName.setText(feedItemList.get(position).getHeading());
        // API 24 and up render the label in bold through compact HTML mode. Older versions show
        // plain text with no space after the colon.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.PromotionalDate.setText(Html.fromHtml("<b>Valid until:</b> "+feedItemList.get(position).getExpiryDate(),Html.FROM_HTML_MODE_COMPACT));
        } else {
            holder.PromotionalDate.setText("Valid until:"+feedItemList.get(position).getExpiryDate());
        }

    }

    @Override
    public int getItemCount() {
        return (null != feedItemList ? feedItemList.size() : 0);
    }

    /**
     * Caches the row's views and tints the icon once, at creation time, rather than on each bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
            View.OnLongClickListener {

        private ItemClickListener clickListener;
        TextView PromotionalName;
        TextView PromotionalDate;
        CardView CardOfer;
        private final ImageView icon;
        ImageView Details;
        public ViewHolder(View view) {
            super(view);

            this.PromotionalName = view.findViewById(R.id.txt_promotional_name);
            this.PromotionalDate = view.findViewById(R.id.txt_promotional_date);
            this.CardOfer= view.findViewById(R.id.card_offer);
            this.icon = view.findViewById(R.id.waterimage);
            this.Details = view.findViewById(R.id.imageView13);
            SaveData saveData = new SaveData(view.getContext());
            MobileAppSettingsItemData savedSettings = saveData.getSavedMobileAppSettings();
            // Uses the saved IconColor when present, else the app colour resource. mutate() keeps
            // the tint off other drawables that share the same constant state. Color.parseColor
            // throws on a malformed colour string.
            if (savedSettings != null && StringUtil.notEmptyOrNull(savedSettings.getIconColor())) {
                icon.getDrawable().mutate().setColorFilter(Color.parseColor(savedSettings.getIconColor()), PorterDuff.Mode.SRC_IN);
            }
            else {
                icon.getDrawable().mutate().setColorFilter(view.getContext().getResources().getColor(R.color.main_color_app_settings), PorterDuff.Mode.SRC_IN);
            }
            view.setTag(view);
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }

        public void setClickListener(ItemClickListener itemClickListener) {
            this.clickListener = itemClickListener;
        }

        @Override
        public void onClick(View view) {
            // Needs setClickListener to have run first, which onBindViewHolder does for every row.
            clickListener.onClick(view, getPosition(), false);
        }

        @Override
        public boolean onLongClick(View view) {
            clickListener.onClick(view, getPosition(), true);
            // Returning true consumes the long press, so no ordinary click follows it.
            return true;
        }

    }

    /**
     * Shows the progress dialog first, then sends the request asynchronously. The reply is handled
     * in the callback below.
     */
    public void get_offers(final String OfferID, View v) {
        loading(v);
        final API apiService = APIClient.getApiNoToken();
        final Model_response_offer_ID requestofferDetails = new Model_response_offer_ID();
        // The three IDs come from the saveData field assigned in onBindViewHolder.
        requestofferDetails.setServerID(saveData.getPermanentServerID());
        requestofferDetails.setCustomerID(saveData.getPermanentCustomerID());
        requestofferDetails.setCompanyID(saveData.getPermanentCompanyID());
        requestofferDetails.setKey(Links.Secretkey);
        requestofferDetails.setOfferID(OfferID);

        Call<Model_offer_ID> call = apiService.getOfferDetails(requestofferDetails);
        // Retrofit on Android delivers these callbacks on the main thread, so the dialogs and
        // toasts can be created here.
        call.enqueue(new Callback<Model_offer_ID>() {
            @Override
            public void onResponse(Call<Model_offer_ID> call, final Response<Model_offer_ID> response) {
                System.out.println("responseDetails : " + gson.toJson(response.body()));
                dialog.dismiss();
                // gson.toJson(null) yields the text "null", so this test catches a missing body.
                if (!gson.toJson(response.body()).equalsIgnoreCase("null")) {
                    // The status is serialised and unquoted before the test. Any value other than
                    // "0" counts as success, for example 1 or "1".
                    if (!trimDoubleQuotes(gson.toJson(response.body().getStatus())).equalsIgnoreCase("0")) {
                        EventBus.getDefault().post(new Db_Update("update"));

                        // Only the first data element is shown. An empty list would throw here.
                        final Model_offer_ID_Data item = response.body().getData().get(0);

                        System.out.println("barcode : "+"="+gson.toJson(item.getPromotinalCodeNo()));
                        System.out.println("barcode length : "+"="+gson.toJson(item.getPromotinalCodeNo()).length());

                        // This local dialog shadows the progress-dialog field, so the close button
                        // dismisses only the offer dialog.
                        final Dialog dialog = new Dialog(mContext);
                        dialog.setContentView(R.layout.dialogoffer);
                        // Not cancelable, so btnClose is the only way to dismiss it.
                        dialog.setCancelable(false);
                        dialog.getWindow().setBackgroundDrawable(
                                new ColorDrawable(Color.TRANSPARENT));
                        dialog.getWindow().setGravity(Gravity.CENTER);
                        Button btn = dialog.findViewById(R.id.btnClose);
                        TextView txtTitle = dialog.findViewById(R.id.firstday);
                        TextView txtDes = dialog.findViewById(R.id.getthisoffer);
                        TextView txtBD = dialog.findViewById(R.id.barcodenumber);
                        TextView BDmanual = dialog.findViewById(R.id.manualentry);
                        final ImageView bdimage = dialog.findViewById(R.id.barcode);
                        final ImageView image = dialog.findViewById(R.id.imagephone);
                        dialog.show();

                        txtTitle.setText(trimDoubleQuotes(item.getHeading()));

                        // Literal backslash-n sequences become real newlines before HTML parsing.
                        // LinkMovementMethod makes links in the description clickable.
                        CharSequence html = Html.fromHtml(trimDoubleQuotes(item.getDescription()).replace("\\n", "\n"));
                        txtDes.setMovementMethod(LinkMovementMethod.getInstance());
                        txtDes.setText(html);

                        SaveData saveData = new SaveData(mContext);
                        MobileAppSettingsItemData savedSettings = saveData.getSavedMobileAppSettings();
                        // Tints the close button only when a main button colour is saved.
                        // Otherwise the layout's styling stays.
                        if (savedSettings != null && StringUtil.notEmptyOrNull(savedSettings.getMainButtonColor())) {
                            btn.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(savedSettings.getMainButtonColor())));
                        }

                        // Serialised to JSON, so an empty code becomes the two-character text
                        // "\"\"" tested next.
                        final String BARCODENUMBER = gson.toJson(response.body().getData().get(0).getPromotinalCodeNo());

                        // A non-empty code is shown as text for manual entry and drawn as a 600 by
                        // 300 CODE_128 barcode.
                        if(!BARCODENUMBER.equalsIgnoreCase("\"\"")){
                            String barcode = trimDoubleQuotes(BARCODENUMBER);
                            txtBD.setText(barcode);
                            BDmanual.setVisibility(View.VISIBLE);


                            try {
                                bdimage.setImageBitmap(encodeAsBitmap(barcode, BarcodeFormat.CODE_128, 600, 300));
                            } catch (WriterException e) {
                                e.printStackTrace();
                            }
                        } else if(BARCODENUMBER.equalsIgnoreCase("") || BARCODENUMBER == null || BARCODENUMBER.equalsIgnoreCase("\"\"")){
                            txtBD.setText("");
                            BDmanual.setVisibility(View.GONE);
                            bdimage.setVisibility(View.GONE);
                        }


                        btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();

                            }
                        });
                    }else{
                        // Status "0" shows the server message as serialised JSON, so string
                        // messages keep their quotes.
                        Toast.makeText(mContext, gson.toJson(response.body().getMessage()), Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(mContext, "An error occurred", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<Model_offer_ID> call, Throwable t) {
                // A network or conversion failure still closes the progress dialog before the
                // toast.
                dialog.dismiss();
                Toast.makeText(mContext, "An error occurred", Toast.LENGTH_LONG).show();
            }

        });
    }

    /**
     * Returns null for null contents or an unsupported format. A WriterException propagates to the
     * caller, which logs it. The bitmap takes the BitMatrix's own dimensions, not the requested
     * ones.
     */
    Bitmap encodeAsBitmap(String contents, BarcodeFormat format, int img_width, int img_height) throws WriterException {
        String contentsToEncode = contents;
        if (contentsToEncode == null) {
            return null;
        }
        Map<EncodeHintType, Object> hints = null;
        String encoding = guessAppropriateEncoding(contentsToEncode);
        if (encoding != null) {
            hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, encoding);
        }
        MultiFormatWriter writer = new MultiFormatWriter();
        BitMatrix result;
        try {
            result = writer.encode(contentsToEncode, format, img_width, img_height, hints);
        } catch (IllegalArgumentException iae) {
            // Unsupported format
            return null;
        }
        int width = result.getWidth();
        int height = result.getHeight();
        // Pixels are stored row by row at index y*width+x. For example, with width 600, module
        // (5,2) lands at index 1205.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                pixels[offset + x] = result.get(x, y) ? BLACK : WHITE;
            }
        }

        // ARGB_8888 holds the two packed colour ints directly, and setPixels uses width as the row
        // stride.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * Shows an indeterminate progress dialog on the root view's context and keeps it in the field
     * so the callbacks can close it.
     */
    private void loading(View v){
        dialog = new MaterialDialog.Builder(v.getRootView().getContext())
                .title("Please wait...")
                .progress(true, 0).show();
    }

}
