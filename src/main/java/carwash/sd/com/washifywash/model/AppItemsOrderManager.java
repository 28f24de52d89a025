/*
 * Builds two lists of navigation entries, one for the home screen and one for the side menu, from
 * the app settings saved on the device and from two parallel resource arrays of item labels and
 * icons. The constructor loads the settings and both arrays once, then calls setupItems. For each
 * entry, setupItems decides whether it is shown and in which list, and takes its label and icon
 * from the same array index. Each entry's position is parsed from its order-number setting. The
 * two getters sort their list by that position before returning it. Settings saved after
 * construction are not picked up, because they are read only in the constructor.
 */
package carwash.sd.com.washifywash.model;

import android.content.Context;
import android.content.res.TypedArray;

import carwash.sd.com.washifywash.R;
import carwash.sd.com.washifywash.model.appsettings.MobileAppSettingsItemData;
import carwash.sd.com.washifywash.utils.SaveData;

import java.util.ArrayList;
import java.util.Collections;

public class AppItemsOrderManager {

    private final Context context;
    /**
     * Snapshot of the saved settings, taken once in the constructor; setupItems reads only this
     * copy, so calling it again rebuilds the same lists.
     */
    private MobileAppSettingsItemData savedMobileAppSettings;
    /**
     * Labels indexed in step with itemsIcons: index n of both arrays describes the same entry, and
     * setupItems reads fixed indices 0 through 11.
     */
    private final String[] itemsNames;
    private final TypedArray itemsIcons;

    /**
     * Side menu entries, replaced with a new list on each setupItems call and sorted in place by
     * getSideMenuSortedItemsList.
     */
    private ArrayList<CarwashItemData> navDrawerScreenItems;

    /**
     * Each entry's id is ID_PREFIX plus its array index, 900000 for index 0 up to 900011 for index
     * 11. An entry keeps the same id whether it lands on the home screen or in the side menu.
     */
    public static final int ID_PREFIX = 90_0000;
    public static final int BUY_SINGLE_WASH_INDEX = 999;

    /**
     * Home screen entries, replaced on each setupItems call and sorted in place by
     * getHomeScreenSortedItemsList.
     */
    ArrayList<CarwashItemData> homeScreenItems;

    public AppItemsOrderManager(Context ctx) {
        this.context = ctx;
        // The settings must be read before setupItems runs, because setupItems returns early with
        // empty lists when they are null.
        savedMobileAppSettings = new SaveData(context).getSavedMobileAppSettings();
        itemsNames = ctx.getResources().getStringArray(R.array.carwash_items_name);
        itemsIcons = ctx.getResources().obtainTypedArray(R.array.carwash_items_icons);
        // Runs last, after all three fields it depends on are set.
        setupItems();
    }

    public void setupItems() {
        // Fresh lists are created before the null check, so the getters never see null, only empty
        // lists, when there are no settings.
        navDrawerScreenItems = new ArrayList();
        homeScreenItems = new ArrayList();

        // With no saved settings or no resources, both lists stay empty.
        if (savedMobileAppSettings == null || itemsNames == null || itemsIcons == null)
            return;

        // Available washes: home screen when enabled for the left pane, otherwise side menu
        if (savedMobileAppSettings.getLeftPaneIconAvailableWashes() != null && Integer.parseInt(savedMobileAppSettings.getLeftPaneIconAvailableWashes()) == 1 &&
                Integer.parseInt(savedMobileAppSettings.getIconAvailableWashes()) == 1 && savedMobileAppSettings.getIconAvailableWashesOrderNumber() != null) {
            // The order-number string becomes the sort position; for example "3" sorts after an
            // entry whose order number is "1". A non-numeric string makes Integer.parseInt throw
            // NumberFormatException, which escapes setupItems and the constructor.
            homeScreenItems.add(new CarwashItemData(ID_PREFIX, itemsNames[0], itemsIcons.getResourceId(0, -1), Integer.parseInt(savedMobileAppSettings.getIconAvailableWashesOrderNumber())));
        } else if (savedMobileAppSettings.getIconAvailableWashes() != null && Integer.parseInt(savedMobileAppSettings.getIconAvailableWashes()) == 1 &&
                savedMobileAppSettings.getIconAvailableWashesOrderNumber() != null) {
            // Reached when the left-pane flag is missing or not 1 but the entry is still enabled,
            // so the entry goes to the side menu instead of the home screen. Both branches give
            // the item the same id, label, icon and position.
            navDrawerScreenItems.add(new CarwashItemData(ID_PREFIX, itemsNames[0], itemsIcons.getResourceId(0, -1), Integer.parseInt(savedMobileAppSettings.getIconAvailableWashesOrderNumber())));

        }

        // Buy washes on the home screen when enabled for the left pane
        if (savedMobileAppSettings.getLeftPaneIconBuyWashes() != null && Integer.parseInt(savedMobileAppSettings.getLeftPaneIconBuyWashes()) == 1 &&
                Integer.parseInt(savedMobileAppSettings.getIconBuyWashes()) == 1 && savedMobileAppSettings.getIconBuyWashesOrderNumber() != null) {
            // This condition has no else branch, so with the left-pane flag off this entry appears
            // in neither list.
            homeScreenItems.add(new CarwashItemData(ID_PREFIX+1, itemsNames[1], itemsIcons.getResourceId(1, -1), Integer.parseInt(savedMobileAppSettings.getIconBuyWashesOrderNumber())));
        }

        if (savedMobileAppSettings.getIconFeedback() != null && Integer.parseInt(savedMobileAppSettings.getIconFeedback()) == 1 &&
                savedMobileAppSettings.getIconFeedbackOrderNumber() != null) {
            // This entry has no left-pane check and only ever goes to the side menu.
            navDrawerScreenItems.add(new CarwashItemData(ID_PREFIX+2, itemsNames[2], itemsIcons.getResourceId(2, -1), Integer.parseInt(savedMobileAppSettings.getIconFeedbackOrderNumber())));
        }

        if (savedMobileAppSettings.getLeftPaneIconManageUnlimited() != null && Integer.parseInt(savedMobileAppSettings.getLeftPaneIconManageUnlimited()) == 1 &&
                Integer.parseInt(savedMobileAppSettings.getIconManageUnlimited()) == 1 && savedMobileAppSettings.getIconManageUnlimitedOrderNumber() != null) {
            // Home screen only; there is no side-menu branch, so the entry is hidden whenever the
            // left-pane flag is not 1.
            homeScreenItems.add(new CarwashItemData(ID_PREFIX+3, itemsNames[3], itemsIcons.getResourceId(3, -1), Integer.parseInt(savedMobileAppSettings.getIconManageUnlimitedOrderNumber())));
        }

        if (savedMobileAppSettings.getLeftPaneIconManageVehicle() != null && Integer.parseInt(savedMobileAppSettings.getLeftPaneIconManageVehicle()) == 1 &&
                Integer.parseInt(savedMobileAppSettings.getIconManageVehicle()) == 1 && savedMobileAppSettings.getIconManageVehicleOrderNumber() != null) {
            homeScreenItems.add(new CarwashItemData(ID_PREFIX+4, itemsNames[4], itemsIcons.getResourceId(4, -1), Integer.parseInt(savedMobileAppSettings.getIconManageVehicleOrderNumber())));
        }

        if (savedMobileAppSettings.getIconPaymentSettings() != null && Integer.parseInt(savedMobileAppSettings.getIconPaymentSettings()) == 1 &&
                savedMobileAppSettings.getIconPaymentSettingsOrderNumber() != null) {
            // Side menu only, whenever the icon flag parses to 1 and an order number is present.
            navDrawerScreenItems.add(new CarwashItemData(ID_PREFIX+5, itemsNames[5], itemsIcons.getResourceId(5, -1), Integer.parseInt(savedMobileAppSettings.getIconPaymentSettingsOrderNumber())));
        }

        if (savedMobileAppSettings.getIconProfileSettings() != null && Integer.parseInt(savedMobileAppSettings.getIconProfileSettings()) == 1 &&
                savedMobileAppSettings.getIconProfileSettingsOrderNumber() != null) {
            navDrawerScreenItems.add(new CarwashItemData(ID_PREFIX+6, itemsNames[6], itemsIcons.getResourceId(6, -1), Integer.parseInt(savedMobileAppSettings.getIconProfileSettingsOrderNumber())));
        }


        // Redeem wash: home screen when enabled for the left pane, otherwise side menu
        if (savedMobileAppSettings.getLeftPaneIconReedemWash() != null && Integer.parseInt(savedMobileAppSettings.getLeftPaneIconReedemWash()) == 1 &&
                Integer.parseInt(savedMobileAppSettings.getIconReedemWash()) == 1 && savedMobileAppSettings.getIconReedemWashOrderNumber() != null) {
            // Same home-or-side-menu split as available washes, using index 7 for both the label
            // and the icon.
            homeScreenItems.add(new CarwashItemData(ID_PREFIX+7, itemsNames[7], itemsIcons.getResourceId(7, -1), Integer.parseInt(savedMobileAppSettings.getIconReedemWashOrderNumber())));
        } else if (savedMobileAppSettings.getIconReedemWash() != null && Integer.parseInt(savedMobileAppSettings.getIconReedemWash()) == 1 &&
                savedMobileAppSettings.getIconReedemWashOrderNumber() != null) {
            navDrawerScreenItems.add(new CarwashItemData(ID_PREFIX+7, itemsNames[7], itemsIcons.getResourceId(7, -1), Integer.parseInt(savedMobileAppSettings.getIconReedemWashOrderNumber())));
        }


        if (savedMobileAppSettings.getIconReferralRewards() != null && Integer.parseInt(savedMobileAppSettings.getIconReferralRewards()) == 1 &&
                savedMobileAppSettings.getIconPaymentReferralRewardsOrderNumber() != null) {
            // The order number here comes from getIconPaymentReferralRewardsOrderNumber, not from
            // a referral-specific order getter.
            navDrawerScreenItems.add(new CarwashItemData(ID_PREFIX+8, itemsNames[8], itemsIcons.getResourceId(8, -1), Integer.parseInt(savedMobileAppSettings.getIconPaymentReferralRewardsOrderNumber())));
        }


        // Schedule detail on the home screen when enabled for the left pane and allowed by the app settings
        if (savedMobileAppSettings.getLeftPaneIconScheduleDetail() != null && Integer.parseInt(savedMobileAppSettings.getLeftPaneIconScheduleDetail()) == 1 &&
                savedMobileAppSettings.getIconScheduleDetail() != null && savedMobileAppSettings.getIconScheduleDetailOrderNumber() != null
                && savedMobileAppSettings.getAppAllowShowScheduleDetail() != null && savedMobileAppSettings.getAppAllowShowScheduleDetail().equalsIgnoreCase("1")) {
            // This is the only entry whose visibility is tested on the raw string: the app allow
            // flag must equal "1", compared ignoring case, so "01" does not pass here even though
            // parseInt-based checks would accept it. The icon flag itself only has to be present.
            homeScreenItems.add(new CarwashItemData(ID_PREFIX+9, itemsNames[9], itemsIcons.getResourceId(9, -1), Integer.parseInt(savedMobileAppSettings.getIconScheduleDetailOrderNumber())));
        }


        // Send wash: home screen when enabled for the left pane, otherwise side menu
        if (savedMobileAppSettings.getLeftPaneIconSendWash() != null && Integer.parseInt(savedMobileAppSettings.getLeftPaneIconSendWash()) == 1 &&
                Integer.parseInt(savedMobileAppSettings.getIconSendWash()) == 1 && savedMobileAppSettings.getIconSendWashOrderNumber() != null) {
            homeScreenItems.add(new CarwashItemData(ID_PREFIX+10, itemsNames[10], itemsIcons.getResourceId(10, -1), Integer.parseInt(savedMobileAppSettings.getIconSendWashOrderNumber())));
        } else if (savedMobileAppSettings.getIconSendWash() != null && Integer.parseInt(savedMobileAppSettings.getIconSendWash()) == 1 &&
                savedMobileAppSettings.getIconSendWashOrderNumber() != null) {
            navDrawerScreenItems.add(new CarwashItemData(ID_PREFIX+10, itemsNames[10], itemsIcons.getResourceId(10, -1), Integer.parseInt(savedMobileAppSettings.getIconSendWashOrderNumber())));
        }


        // Extra home screen item, only when the items array has a twelfth entry
        if (savedMobileAppSettings.getLeftPaneIconScheduleDetail() != null && Integer.parseInt(savedMobileAppSettings.getLeftPaneIconScheduleDetail()) == 1
                && savedMobileAppSettings.getIconScheduleDetailOrderNumber() != null) {
            // This return is the last step of the method, so it skips only this extra entry; the
            // ones added before it stay in the lists.
            if (itemsNames.length <= 11) return;
            // Uses the schedule detail order number again, so this entry can share a position with
            // the schedule detail entry. Collections.sort is stable, so equal positions keep
            // insertion order and the schedule detail entry, added earlier, stays in front.
            homeScreenItems.add(new CarwashItemData(ID_PREFIX+11, itemsNames[11], itemsIcons.getResourceId(11, -1), Integer.parseInt(savedMobileAppSettings.getIconScheduleDetailOrderNumber())));
        }
    }

    /**
     * Sorts the field itself and returns that same list, not a copy. Callers share it with this
     * manager, and every call sorts it again.
     */
    public ArrayList<CarwashItemData> getHomeScreenSortedItemsList() {
        Collections.sort(homeScreenItems);
        return homeScreenItems;
    }


    /**
     * Same in-place sort as the home list: ascending position, with ties kept in insertion order.
     */
    public ArrayList<CarwashItemData> getSideMenuSortedItemsList() {
        Collections.sort(navDrawerScreenItems);
        return navDrawerScreenItems;
    }

}
