/*
 * Shows a splash screen, sets the shared Utility.appVersion from a build-name string, and after
 * about one second opens the next screen on a background thread. setVersionWiseUI must run before
 * the thread starts, because the thread reads appVersion to choose the screen. If PrefUtils
 * reports a logged-out state, the screen depends on appVersion and, for some builds, the
 * first-launch flag; otherwise HomeActivity opens. The splash activity finishes once it has
 * started the next one.
 */
package com.ralrarix.eurofresh;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.ralrarix.eurofresh.Utils.PrefUtils;
import com.ralrarix.eurofresh.Utils.Utility;

public class SplashActivity extends Activity {

	ImageView imgSplashLogo;
	/**
	 * Set to this activity before the thread starts, because the thread's PrefUtils calls and
	 * Intent constructors read it.
	 */
	Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);

		imgSplashLogo = (ImageView) findViewById(R.id.imgSplashLogo);
		// This must come before the thread below, which branches on the appVersion written here.
		setVersionWiseUI();

		// The build name is the literal "GroceryDepot", so this comparison against "Potash" fails
		// and the default splash image stays.
		if ("GroceryDepot".equals("Potash")) {
			imgSplashLogo.setImageResource(R.mipmap.ic_potash_splash_logo);
		}

		context = this;

		// A plain Thread is used so the wait does not block onCreate, and startActivity and finish
		// are called from this thread.
		new Thread() {
			public void run() {
				try {
					// If the sleep is interrupted, the exception is ignored and navigation simply
					// happens sooner.
					sleep(1000);
				} catch (InterruptedException ex) {
				}
				// Any exception from the preference reads or from starting an activity is caught
				// and dropped, so the splash stays on screen.
				try {
					if (PrefUtils.getPrefIsLogout(context)) {
						Intent intent = null;
						// These exact comparisons work because appVersion only ever holds the
						// literals 1.0 to 1.4 assigned in setVersionWiseUI.
						if (Utility.appVersion == 1.1) {
							if ("GroceryDepot".equals("SmartSaver")) {
								if (PrefUtils.getPrefIsAppFirstTime(context)) {
									intent = new Intent(context,
											ChooseLanguageActivity.class);
								} else {
									intent = new Intent(context,
											FirstVersionActivity.class);
								}
							} else {
								intent = new Intent(context,
										FirstVersionActivity.class);
							}
						} else if (Utility.appVersion == 1.4) {
							// For the named builds, the first-launch flag sends the user to
							// ChooseLanguageActivity before the version-specific screen.
							if ("GroceryDepot".equals("BuyForLess")) {
								if (PrefUtils.getPrefIsAppFirstTime(context)) {
									intent = new Intent(context, ChooseLanguageActivity.class);
								}
								else{
									intent = new Intent(context,
											ThirdVersionActivity.class);
								}
							}
							else if ("GroceryDepot".equals("SmartSaver")) {
								if (PrefUtils.getPrefIsAppFirstTime(context)) {
									intent = new Intent(context, ChooseLanguageActivity.class);
								}
								else{
									intent = new Intent(context,
											ThirdVersionActivity.class);
								}
							}
							else {
								intent = new Intent(context,
										ThirdVersionActivity.class);
							}
						} else if (Utility.appVersion == 1.2) {
							intent = new Intent(context,
									SecondVersionActivity.class);
						} else if (Utility.appVersion == 1.3) {
							intent = new Intent(context,
									FThirdVersionActivity.class);
						}

						else {
							// This branch covers appVersion 1.0, the default that setVersionWiseUI
							// assigns to builds on none of its lists.
							intent = new Intent(context, LoginActivity.class);
						}

						if (intent != null) {
							startActivity(intent);
							finish();
						}

					} else {
						// Taken when the logout preference is false, so the version checks are
						// skipped and the home screen opens directly.
						Intent intent = new Intent(SplashActivity.this,
								HomeActivity.class);
						startActivity(intent);
						finish();
					}
				} catch (Exception e) {
				}
			}
		}.start();
	}

	// Picks the UI flow version for the market this build is made for
	private void setVersionWiseUI() {
		// Each branch compares the build literal against a list of names, and the first match
		// wins. Because the literal is "GroceryDepot", none of the 1.1, 1.2 or 1.3 names match. It
		// is found in the 1.4 list, so appVersion becomes 1.4 and a logged-out launch goes to
		// ThirdVersionActivity.
		if ("GroceryDepot".equals("HaysMarket") || "GroceryDepot".equals("MillersMarkets")
				|| "GroceryDepot".equals("RaysAppleMarket")|| "GroceryDepot".equals("SonnysSuperFoods")
				|| "GroceryDepot".equals("OrdGroceryKart")|| "GroceryDepot".equals("RushfordfoodsIGA")
				|| "GroceryDepot".equals("BucheFoods")|| "GroceryDepot".equals("CashSmartSD")
				|| "GroceryDepot".equals("FreshFoods")|| "GroceryDepot".equals("ValliProduce")
				|| "GroceryDepot".equals("WebstersMarket")|| "GroceryDepot".equals("GreenHills")
				|| "GroceryDepot".equals("FamilyFoodMarket")
				|| "GroceryDepot".equals("CashSmartSD")
				|| "GroceryDepot".equals("SandersFoods")
				|| "GroceryDepot".equals("BellevilleFoodMart")
				|| "GroceryDepot".equals("CimarronFoods")
				|| "GroceryDepot".equals("RemingtonIGA")
				|| "GroceryDepot".equals("BaldwinCityMarket")
				|| "GroceryDepot".equals("CarlsonsMarket")
				|| "GroceryDepot".equals("HeritageMarket")
				|| "GroceryDepot".equals("LinnThriftway")
				|| "GroceryDepot".equals("CaseysFoods")
				|| "GroceryDepot".equals("SmartSaver")
				|| "GroceryDepot".equals("WMGrocery")
				|| "GroceryDepot".equals("DRfruitmarket")
				|| "GroceryDepot".equals("PanoraHomeTownFoods")
			) {
			Utility.appVersion = 1.1;
		}
		else if ("GroceryDepot".equals("FranksFreshMarket") || "GroceryDepot".equals("CarlsonsMarket")
				|| "GroceryDepot".equals("HeartlandMarket") || "GroceryDepot".equals("HornersButcherBlock")
				|| "GroceryDepot".equals("ClintonIGA")|| "GroceryDepot".equals("AllianceGroceryKart")
				|| "GroceryDepot".equals("DakotaCrossing")|| "GroceryDepot".equals("GarysFoods")
				) {
			Utility.appVersion = 1.2;
		}
		else if ("GroceryDepot".equals("SuperFreshMarket") || "GroceryDepot".equals("CountyFairFoodsWatertown")
				|| "GroceryDepot".equals("NorthScottFoods")) {
			Utility.appVersion = 1.3;
		}
		else if ("GroceryDepot".equals("ShawsMarketplace") || "GroceryDepot".equals("IdealMarket")
				|| "GroceryDepot".equals("GarysSuperFoods")|| "GroceryDepot".equals("ElBarrioFresh")
				|| "GroceryDepot".equals("ThaxtonsMarket")|| "GroceryDepot".equals("Supervalu")
				|| "GroceryDepot".equals("CapriIGA")|| "GroceryDepot".equals("Mosers")
				|| "GroceryDepot".equals("WilliamsburgFoods")
				|| "GroceryDepot".equals("Torres")
				|| "GroceryDepot".equals("HagerFoods")
				|| "GroceryDepot".equals("BuyForLess")
				|| "GroceryDepot".equals("UptownGroceryCo")
				|| "GroceryDepot".equals("WilliamsFoods")
				|| "GroceryDepot".equals("SunshineFoods")
				|| "GroceryDepot".equals("Sunflower")
				|| "GroceryDepot".equals("Diamondfoods")
				|| "GroceryDepot".equals("PetClub")
				|| "GroceryDepot".equals("GroceryDepot")
				|| "GroceryDepot".equals("CornerMarket")
				|| "GroceryDepot".equals("FoodTown")
				) {
			Utility.appVersion = 1.4;
		}
		else{
			Utility.appVersion = 1.0;
		}
	}

}
