/*
 * Builds a navigation-drawer shell around a protected content frame: onCreate inflates the shared
 * drawer layout, adjusts toolbar colours and icons per build flavor, and builds the menu rows,
 * each tagged with a numeric id. A row click closes the drawer and hands the row's id to
 * openActivity. openActivity logs an event through Utility.trackEvent, sets
 * Utility.currentSelectTab when HomeActivity is the target, and stores the launch through
 * runWhenIdle instead of starting it. The drawer toggle's state callback runs that stored Runnable
 * once the drawer reaches STATE_IDLE, so the next screen starts after the close animation. Static
 * fields carry flags and weekly-ad credentials across every instance in the process.
 */
package com.ralrarix.eurofresh;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrarix.eurofresh.Utils.AlertUtil;
import com.ralrarix.eurofresh.Utils.LocaleHelper;
import com.ralrarix.eurofresh.Utils.PrefUtils;
import com.ralrarix.eurofresh.Utils.Utility;
import com.ralrarix.eurofresh.adapter.NavigationDrawerListAdapter;
import com.ralrarix.eurofresh.models.NavigationDrawerItem;

import java.util.ArrayList;

public class BaseActivity extends AppCompatActivity
{

    /**
     * Menu rows in display order. Some rows are added only for certain flavors, so a row's
     * position can differ from its id; clicks read the id from this list rather than using the
     * position.
     */
    protected ArrayList<NavigationDrawerItem> _items;
    public DrawerLayout mDrawerLayout;
    public RelativeLayout leftDrawer;
    TextView txtWeeklyDate, txtToolbarTitle, txtAllProductClearList_;
    ImageView txtBaseBack, imgProductSearch, icMenuLogo;
    /**
     * Assigned to this activity in onCreate and null before it, so the drawer callbacks and
     * openActivity depend on onCreate having run.
     */
    private Context context;
    protected FrameLayout frameLayout;
    private ActionBarDrawerToggle actionBarDrawerToggle;
    LinearLayout voiceSearchContainer, searchContainer;
    RelativeLayout searchLayout;
    ImageView imgVoiceSearch, cancel, logo,menu;
    RelativeLayout topLayout;
    EditText edt_search;
    ListView mDrawerList;
    NavigationDrawerListAdapter menuAdapter;
    /**
     * Pending launch set by runWhenIdle. A later call replaces one that has not run yet, and it is
     * cleared after running, so each stored action fires at most once.
     */
    private Runnable runnable;
    /**
     * These fields are static, so one value is shared by every instance in the process and
     * survives an activity being recreated.
     */
    public static boolean isLaunch = true;
    /**
     * Read by onBackPressed to choose between a logout confirmation and finish(); it is set
     * outside this class.
     */
    public static boolean isHomeScreenOpen = false;
    /**
     * Written only in the weekly-ad branch of openActivity, so it keeps whatever the last such
     * launch stored.
     */
    public static String fenrolor_access_token;
    public static String fenrolor_defaultstoreid;
    public static String fenrolor_MerchantID;

    public static boolean isFirstTime = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, which would otherwise return
        // null and fail at the first method call.
        setContentView(R.layout.navigation_drawer_base_layout);
        context = BaseActivity.this;

        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        // Zero start and end insets let the custom toolbar views reach the screen edges.
        toolbar.setContentInsetsAbsolute(0,0);
        setSupportActionBar(toolbar);

        menu = (ImageView)findViewById(R.id.menu);

        frameLayout = (FrameLayout)findViewById(R.id.content_frame);

        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // A transparent scrim leaves the content undimmed while the drawer is open.
        mDrawerLayout.setScrimColor(Color.TRANSPARENT);
        mDrawerList = (ListView) findViewById(R.id.left_drawer_list);
        leftDrawer = (RelativeLayout) findViewById(R.id.left_Drawer_Container);

        txtToolbarTitle = (TextView) findViewById(R.id.txtToolbarTitle);
        txtWeeklyDate = (TextView)findViewById(R.id.txtWeeklyDate);
        txtWeeklyDate.setVisibility(View.GONE);

        txtBaseBack = (ImageView)findViewById(R.id.txtBaseBack);
        txtBaseBack.setVisibility(View.GONE);

        searchContainer = (LinearLayout) findViewById(R.id.searchContainer);
        imgProductSearch = (ImageView) findViewById(R.id.imgProductSearch);
        txtAllProductClearList_ = (TextView) findViewById(R.id.txtAllProductClearList_);
        icMenuLogo = (ImageView) findViewById(R.id.icMenuLogo);

        // Only this flavor recolours the title, date, search icon and drawer background; other
        // flavors keep the layout's colours.
        if (BuildConfig.FLAVOR.equals("Countryfairfoods")) {
            txtToolbarTitle.setTextColor(ContextCompat.getColor(context, R.color.white));
            txtWeeklyDate.setTextColor(ContextCompat.getColor(context, R.color.white));
            imgProductSearch.setColorFilter(ContextCompat.getColor(context, R.color.white));
            leftDrawer.setBackgroundColor(ContextCompat.getColor(context, R.color.white_light));
        }

        // These four flavors all get the same mipmap logo; any other flavor keeps the image set in
        // the layout.
        if (BuildConfig.FLAVOR.equals("Grosenbachs")) {
            icMenuLogo.setImageResource(R.mipmap.ic_menu_logo);
        } else if (BuildConfig.FLAVOR.equals("VowellsMarketplace")) {
            icMenuLogo.setImageResource(R.mipmap.ic_menu_logo);
        } else if (BuildConfig.FLAVOR.equals("RSAGrocery")) {
            icMenuLogo.setImageResource(R.mipmap.ic_menu_logo);
        } else if (BuildConfig.FLAVOR.equals("BuyForLess")) {
            icMenuLogo.setImageResource(R.mipmap.ic_menu_logo);
        }

        // The ids 1 to 15 are the keys openActivity switches on. Optional rows make the list 12 to
        // 15 long, so it always has at least the three rows openDrawer measures.
        _items = new ArrayList<NavigationDrawerItem>();
        _items.add(new NavigationDrawerItem(1, getString(R.string.menu_home), R.mipmap.ic_ic_home, false));
        _items.add(new NavigationDrawerItem(2, getString(R.string.menu_coupons), R.mipmap.ic_menucoupons, false));
        _items.add(new NavigationDrawerItem(3, getString(R.string.menu_shopping_list), R.mipmap.ic_menushoppinglist, false));
        _items.add(new NavigationDrawerItem(4, getString(R.string.menu_weekly_ad), R.mipmap.ic_menuweeklyad, false));
        // Without this row, every later row shifts up by one position. For example, position 4
        // then holds id 6 (product search) instead of id 5.
        if (!BuildConfig.FLAVOR.equals("WilliamsFoods")) {
            _items.add(new NavigationDrawerItem(5, getString(R.string.menu_rewards), R.mipmap.ic_menurewards, false));
        }
        _items.add(new NavigationDrawerItem(6, getString(R.string.menu_product_search), R.mipmap.ic_menuproductsearch, false));
        _items.add(new NavigationDrawerItem(7, getString(R.string.menu_store), R.mipmap.ic_menumystore, false));
        _items.add(new NavigationDrawerItem(8, getString(R.string.menu_locations), R.mipmap.ic_menulocation, false));
        if (BuildConfig.FLAVOR.equals("Kesslers")) {
            // This flavor uses a literal label instead of the localized string resource, but it
            // keeps id 9, so openActivity's case 9 still handles it.
            _items.add(new NavigationDrawerItem(9, "Account", R.mipmap.ic_menuprofile, false));
        } else {
            _items.add(new NavigationDrawerItem(9, getString(R.string.menu_profile), R.mipmap.ic_menuprofile, false));
        }
        _items.add(new NavigationDrawerItem(10, getString(R.string.menu_my_card), R.mipmap.ic_menumycard, false));
        if (BuildConfig.FLAVOR.equals("Kesslers")) {
            _items.add(new NavigationDrawerItem(11, "Pump Perks", R.mipmap.ic_menu_pumpperks, false));
        }
        if (BuildConfig.FLAVOR.equals("CaseysFoods")) {
            _items.add(new NavigationDrawerItem(12, "Shop", R.mipmap.ic_menu_shop, false));
        }
        _items.add(new NavigationDrawerItem(13, getString(R.string.menu_contact), R.mipmap.ic_menucontact, false));
        _items.add(new NavigationDrawerItem(14, getString(R.string.menu_messages), R.mipmap.ic_menumessage, false));
        _items.add(new NavigationDrawerItem(15, getString(R.string.menu_logout), R.mipmap.ic_menulogout, false));
        // menuAdapter is kept in a field because openDrawer measures rows through it.
        menuAdapter = new NavigationDrawerListAdapter(context, _items);
        mDrawerList.setAdapter(menuAdapter);

        mDrawerList.setAdapter(new NavigationDrawerListAdapter(this,_items));
        mDrawerList.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Closing first starts the drawer moving. Its later return to STATE_IDLE is what
                // runs the launch that openActivity stores just after this call.
                mDrawerLayout.closeDrawers();
                int id = _items.get(i).getId();
                openActivity(id);
            }
        });

        // Besides syncing the toolbar icon with the drawer, this subclass drives the deferred
        // launch through onDrawerStateChanged.
        actionBarDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, toolbar, R.string.open_drawer, R.string.close_drawer) {
            @Override
            public void onDrawerClosed(View view) {
                // invalidateOptionsMenu makes the framework call onPrepareOptionsMenu again, which
                // here just defers to the superclass.
                BaseActivity.this.invalidateOptionsMenu();
                super.onDrawerClosed(view);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                BaseActivity.this.invalidateOptionsMenu();
                super.onDrawerOpened(drawerView);
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
            }

            @Override
            public void onDrawerStateChanged(int newState) {
                super.onDrawerStateChanged(newState);
                // Run the pending action once the drawer has settled
                if (runnable != null && newState == DrawerLayout.STATE_IDLE) {
                    runnable.run();
                    // Clearing the field means a later idle transition, such as the next open and
                    // close, does not start the same screen again.
                    runnable = null;
                }
            }
        };

        // Only once the toggle is registered as a listener does onDrawerStateChanged fire. Without
        // this line, stored launches would never run.
        mDrawerLayout.addDrawerListener(actionBarDrawerToggle);

        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens whichever drawer sits on the START edge, which follows layout direction
                // rather than always the left edge.
                mDrawerLayout.openDrawer(GravityCompat.START);
            }
        });
    }

    /**
     * Only stores the action; nothing runs until the drawer next reaches STATE_IDLE, and a drawer
     * that never changes state leaves it pending.
     */
    public void runWhenIdle(Runnable action) {
        this.runnable = action;
    }

    /**
     * Maps a menu id to an Intent and defers it. Ids with no case leave the intent null, so
     * nothing is scheduled. The tab values are 0 for home and coupons, 1 for rewards, 2 for
     * shopping list, 3 for card, and 4 for profile and pump perks.
     */
    protected void openActivity(int id){
        Intent intent = null;
        switch (id){
            case 1:
                Utility.trackEvent("Sliding Drawer", "Home", "Press on home option");
                Utility.currentSelectTab=0;
                intent = new Intent(context, HomeActivity.class);
                break;
            case 2:
                Utility.trackEvent("Sliding Drawer", "Coupon", "Press on coupon option");
                Utility.currentSelectTab=0;
                intent = new Intent(context, HomeActivity.class);
                break;
            case 3:
                Utility.trackEvent("Sliding Drawer", "Shopping List", "Press on shopping list option");
                Utility.currentSelectTab=2;
                intent = new Intent(context, HomeActivity.class);
                break;
            case 4:
                Utility.trackEvent("Sliding Drawer", "Weekly Ad", "Press on weekly ad option");
                // Each nested null check falls back to WeeklyAdActivity with no extras. Type names
                // are compared ignoring case, so "gallery" and "Gallery" take the same branch.
                if (PrefUtils.getPrefFlipDetails(context) != null) {
                    if (PrefUtils.getPrefFlipDetails(context).getWeeklyAdType() != null) {
                        String weeklyAdType = PrefUtils.getPrefFlipDetails(context).getWeeklyAdType();
                        if (weeklyAdType.equalsIgnoreCase("Fenrolor")) {
                            // Token, store id and merchant id are copied into static fields before
                            // the flyer screen is built, so they hold the values from the latest
                            // Fenrolor launch.
                            fenrolor_access_token = PrefUtils.getPrefFlipDetails(context).getAccessToken();
                            fenrolor_defaultstoreid = PrefUtils.getPrefFlipDetails(context).getDefaultStoreID();
                            fenrolor_MerchantID = PrefUtils.getPrefFlipDetails(context).getMerchantID();
                            intent = new Intent(context, WeeklyAdFlyerActivity.class);
                        } else if (weeklyAdType.equalsIgnoreCase("Gallery")) {
                            intent = new Intent(context, WeeklyAdActivity.class);
                            // This boolean extra is the only difference from the list and default
                            // branches, which open the same activity.
                            intent.putExtra("Gallery", true);
                        } else if (weeklyAdType.equalsIgnoreCase("List")) {
                            intent = new Intent(context, WeeklyAdActivity.class);
                        } else {
                            intent = new Intent(context, WeeklyAdActivity.class);
                        }
                    }else {
                        intent = new Intent(context, WeeklyAdActivity.class);
                    }
                }else {
                    intent = new Intent(context, WeeklyAdActivity.class);
                }
                break;
            case 5:
                Utility.trackEvent("Sliding Drawer", "Rewards", "Press on rewards option");
                Utility.currentSelectTab=1;
                intent = new Intent(context, HomeActivity.class);
                break;
            case 6:
                Utility.trackEvent("Sliding Drawer", "Product Search", "Press on product search option");
                intent = new Intent(context, ProductSearchActivity.class);
                // Clears the saved filter result, so the search screen opens without a previous
                // filter.
                PrefUtils.setPrefFilterResult(context,null);
                break;
            case 7:
                Utility.trackEvent("Sliding Drawer", "My Store", "Press on my store option");
                intent = new Intent(context, MyStoreActivity.class);
                break;
            case 8:
                Utility.trackEvent("Sliding Drawer", "Location", "Press on location option");
                intent = new Intent(context, LocationActivity.class);
                break;
            case 13:
                Utility.trackEvent("Sliding Drawer", "Contact", "Press on contact option");
                // One flavor gets its own contact screen; every other flavor opens
                // DynimicContactActivity.
                if (BuildConfig.FLAVOR.equals("BrinksMarket")) {
                    intent = new Intent(context, BrinksContactActivity.class);
                }else {
                    intent = new Intent(context, DynimicContactActivity.class);
                }
                break;
            case 9:

                Utility.trackEvent("Sliding Drawer", "Profile", "Press on profile option");
                // For this flavor the profile row opens ProfileActivity. For the rest it selects
                // tab 4 of HomeActivity, the same tab that id 11 selects.
                if (BuildConfig.FLAVOR.equals("Kesslers")) {
                    intent = new Intent(context, ProfileActivity.class);
                }else {
                    Utility.currentSelectTab=4;
                    intent = new Intent(context, HomeActivity.class);
                }
                break;
            case 10:
                Utility.trackEvent("Sliding Drawer", "My Card", "Press on my card option");
                Utility.currentSelectTab=3;
                intent = new Intent(context, HomeActivity.class);
                break;
            case 11:
                Utility.trackEvent("Sliding Drawer", "Pump Perks", "Press on pump perks option");
                Utility.currentSelectTab=4;
                intent = new Intent(context, HomeActivity.class);
                break;
            case 12:
                Utility.trackEvent("Sliding Drawer", "Shop", "Press on shop option");
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://grocer-shop.example/"));
                // Unlike the other cases, this launches at once rather than through runWhenIdle,
                // and intent stays null, so nothing further is scheduled.
                startActivity(browserIntent);
                break;
            case 14:
                Utility.trackEvent("Sliding Drawer", "Message", "Press on message option");
                intent = new Intent(context, MessageActivity.class);
                break;
            case 15:
                Utility.trackEvent("Sliding Drawer", "Logout", "Press on logout option");
                // The intent comes from Utility.goToHomeScreen; if that returns null, the check
                // below schedules nothing.
                intent = Utility.goToHomeScreen(context);
                break;
        }
        if (intent != null) {
            // The intent is copied into a final local because the anonymous Runnable can capture
            // only effectively final variables.
            final Intent finalIntent = intent;
            runWhenIdle(new Runnable() {
                @Override
                public void run() {
                    startActivity(finalIntent);
                }
            });
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }


    @Override
    public void onBackPressed() {
        // Closing the drawer consumes the back press; the home-screen check below runs only while
        // the drawer is closed.
        if (mDrawerLayout.isDrawerOpen(leftDrawer)){
            mDrawerLayout.closeDrawer(leftDrawer);
            return;
        }
        if (isHomeScreenOpen) {
            // On the home screen, back asks for logout confirmation instead of finishing, so the
            // user does not leave by accident.
            AlertUtil.showConfirmDialogWithLogoutActivity(context, getString(R.string.logout_confirmation));
        } else {
            finish();
        }
    }

    /**
     * Opens the drawer, moves the content frame down past the top menu rows, and hides the
     * keyboard using the window token of the view passed in.
     */
    public void openDrawer(View view) {

        mDrawerLayout.openDrawer(leftDrawer);

        // These new params replace the frame's existing ones, so any size or margin set in the
        // layout XML is lost after the first call.
        DrawerLayout.LayoutParams params = new DrawerLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);

        // Push the content below the first three drawer rows
        int totalHeight = 0;
        for (int i = 0; i < 3; i++) {
            // Passing null as the convertView makes the adapter build a fresh row for measuring,
            // so the rows on screen are not disturbed.
            View listItem = menuAdapter.getView(i, null, mDrawerList);
            // measure(0,0) passes UNSPECIFIED specs, so each row reports its natural height,
            // unconstrained by the list.
            listItem.measure(0,0);
            totalHeight += listItem.getMeasuredHeight();
        }
        // For example, three 48-pixel rows and a 1-pixel divider give 144 + 2 + 100 = 246 pixels
        // of top margin.
        int topMargin = totalHeight + (mDrawerList.getDividerHeight() * 2) + 100;
        params.setMargins(0, topMargin, 0, 0);
        frameLayout.setLayoutParams(params);



        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The token belongs to the view passed in; hiding the keyboard acts on that view's window.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // LocaleHelper.onAttach wraps the base context before the activity attaches to it, so
        // every resource lookup, including the menu labels built in onCreate, goes through the
        // returned context.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }
}
