/*
 * Supplies the settings the web API layer uses: a Fenrolor root address with a flyerkit path and
 * API version, a per-store service address, a global service address, a locale, the Retrofit 1 log
 * level and several Fenrolor identifiers. No method takes arguments or reads instance state. Each
 * method returns a literal, a string built from literals, or a static field read from BaseActivity
 * at the moment of the call (for the merchant identifier and access token). getBaseUrl and
 * GetClientStore choose their results by comparing one fixed string against others, so their
 * answers cannot change at run time. The constructor's only effect is a log line, so any two
 * instances behave identically.
 */
package com.ralrarix.eurofresh.webapi;

import android.util.Log;

import com.ralrarix.eurofresh.BaseActivity;
import com.ralrarix.eurofresh.BuildConfig;

import retrofit.RestAdapter;

/**
 * Holds endpoint and Fenrolor settings as constants and fixed-return methods. The instance methods
 * keep no state, so every instance returns the same values.
 */
public class EnvironmentConfig {

    /**
     * Log tag used by the constructor; it matches the class name, so this class's entries can be
     * picked out of the log by that name.
     */
    public static final String TAG = "EnvironmentConfig";

    /**
     * Name written to the log each time an instance is built; the constructor is the only code
     * shown here that reads it.
     */
    public static final String ENV = "PetesFresh";
    /**
     * Root of the Fenrolor API. It ends in a slash, which getFlyerKitUrl depends on, because that
     * method appends "flyerkit/" directly without adding its own separator.
     */
    public static final String rootUrl = "https://api.fenrolor.com/";

    /**
     * Locale tag in language-region form, public and static, so other code can read it without
     * creating an instance.
     */
    public static final String locale = "en-US";


    /**
     * Logs ENV at info level on every construction, so the log gets one line per instance created;
     * no fields are set.
     */
    public EnvironmentConfig() {
        Log.i(TAG, "ENV: " + ENV);
    }


    /**
     * Joins rootUrl, "flyerkit/" and the version from getFlipApiVersion. With the current values
     * the result is the root followed by flyerkit/v3.0 with no trailing slash, so any path
     * appended to it must begin with its own "/".
     */
    public String getFlyerKitUrl() {
        return rootUrl + "flyerkit/" + getFlipApiVersion();
    }


    /**
     * Walks an if-else chain in which every test compares the same fixed left-hand string with a
     * different store literal. The first test whose literal equals it returns its address, and
     * later tests are never evaluated. Because both sides of every test are literals, the same
     * address comes back on every call. The addresses differ in host and, in some branches, in the
     * case of the services path segment (capital or lowercase S). A branch copied to add a store
     * should keep the exact casing its server expects.
     */
    public String getBaseUrl() {
        // Each test before the matching one compares two unequal literals and falls through, so it
        // has no effect other than the comparison itself.
        if ("GroceryDepot".equals("SunsetFoods")) {
            return "https://store001.backend.example/services/SSWebRestApi.svc";
        } else if ("GroceryDepot".equals("HandyFoods")) {
            return "https://store002.backend.example/services/SSWebRestApi.svc";
        } else if ("GroceryDepot".equals("ClintonIGA")) {
            return "https://store003.backend.example/services/SSWebRestApi.svc";
        } else if ("GroceryDepot".equals("PaxtonIGA")) {
            return "https://store004.backend.example/services/SSWebRestApi.svc";
        }else if ("GroceryDepot".equals("PagesIGA")) {
            return "https://store005.backend.example/services/SSWebRestApi.svc";
        } else if ("GroceryDepot".equals("FreshFarms")) {
            return "https://store006.backend.example/services/SSWebRestApi.svc";
        } else if ("GroceryDepot".equals("ValliProduce")) {
            return "https://store007.backend.example/services/SSWebRestApi.svc";
        } else if ("GroceryDepot".equals("Potash")) {
            return "https://store008.backend.example/services/SSWebRestApi.svc";
        } else if ("GroceryDepot".equals("WaltsFoods")) {
            return "https://store009.backend.example/services/SSWebRestApi.svc";
        } else if ("GroceryDepot".equals("EarthOrigins")) {
            return "https://store010.backend.example/services/SSWebRestApi.svc";
        } else if ("GroceryDepot".equals("Leekers")) {
            return "https://store011.backend.example/services/SSWebRestApi.svc";
        } else if ("GroceryDepot".equals("DakotaCrossing")) {
            return "https://store012.backend.example/services/SSWebRestApi.svc";
        } else if ("GroceryDepot".equals("FreshCountyMarket")) {
            return "https://store013.backend.example/Services/SSWebRestApi.svc";
        } else if ("GroceryDepot".equals("Baeslers")) {
            return "https://store014.backend.example/Services/SSWebRestApi.svc";
        } else if ("GroceryDepot".equals("FreshMarketPlace")) {
            return "https://store015.backend.example/Services/SSWebRestApi.svc";
        }else if ("GroceryDepot".equals("GrandFoodCenter")) {
            return "https://store016.backend.example/Services/SSWebRestApi.svc";
        }else if ("GroceryDepot".equals("Kesslers")) {
            return "https://store017.backend.example/Services/SSWebRestApi.svc";
        }else if ("GroceryDepot".equals("WhitesFoodliner")) {
            return "https://store018.backend.example/Services/SSWebRestApi.svc";
        } else if ("GroceryDepot".equals("CapriIGA")) {
            return "https://store019.backend.example/Services/SSWebRestApi.svc";
        }else if ("GroceryDepot".equals("BrookHavenMarket")) {
            return "https://store020.backend.example/Services/SSWebRestApi.svc";
        }else if ("GroceryDepot".equals("Cermak")) {
            return "https://store021.backend.example/services/SSWebRestApi.svc";
        }else if ("GroceryDepot".equals("CimarronFoods")) {
            return "https://store022.backend.example/services/SSWebRestApi.svc";
        }else if ("GroceryDepot".equals("MonterreyMarket")) {
            return "https://store023.backend.example/services/SSWebRestApi.svc";
        }else if ("GroceryDepot".equals("HartmansFamilyFoods")) {
            return "https://store024.backend.example/services/SSWebRestApi.svc";
        } else if ("GroceryDepot".equals("BrinksMarket")) {
            return "https://store025.backend.example/services/SSWebRestApi.svc";
        }else if ("GroceryDepot".equals("LewisDrug")) {
            return "https://store026.backend.example/services/SSWebRestApi.svc";
        }else if ("GroceryDepot".equals("GoodHarvest")) {
            return "https://store027.backend.example/services/SSWebRestApi.svc";
        }else if ("GroceryDepot".equals("Grosenbachs")) {
            return "https://store028.backend.example/services/SSWebRestApi.svc";
        }else if ("GroceryDepot".equals("Torres")) {
            return "https://store029.backend.example/services/SSWebRestApi.svc";
        }else if ("GroceryDepot".equals("CityFreshMarket")) {
            return "https://store030.backend.example/services/SSWebRestApi.svc";
        }else if ("GroceryDepot".equals("FairplayFoods")) {
            return "https://store031.backend.example/services/SSWebRestApi.svc";
        }else if ("GroceryDepot".equals("ElReyFoods")) {
            return "https://store032.backend.example/services/SSWebRestApi.svc";
        }else if ("GroceryDepot".equals("TheMarketplaceMN")) {
            return "https://store033.backend.example/services/SSWebRestApi.svc";
        } else if ("GroceryDepot".equals("MoonsHometownFoods")) {
            return "https://store034.backend.example/services/SSWebRestApi.svc";
        }else if ("GroceryDepot".equals("JamboreeFoodsKS")) {
            return "https://store035.backend.example/services/SSWebRestApi.svc";
        } else if ("GroceryDepot".equals("JRMarket")) {
            return "https://store036.backend.example/services/SSWebRestApi.svc";
        }else if ("GroceryDepot".equals("GenesHeartlandFoods")) {
            return "https://store037.backend.example/services/SSWebRestApi.svc";
        }else if ("GroceryDepot".equals("TownAndCountryMarket")) {
            return "https://store038.backend.example/services/SSWebRestApi.svc";
        }else if ("GroceryDepot".equals("DevonMarket")) {
            return "https://store039.backend.example/services/SSWebRestApi.svc";
        }else if ("GroceryDepot".equals("SuperFreshMarket")) {
            return "https://store040.backend.example/services/SSWebRestApi.svc";
        }else if ("GroceryDepot".equals("MeadeThriftway")) {
            return "https://store041.backend.example/services/SSWebRestApi.svc";
        } else if ("GroceryDepot".equals("ShawsMarketplace")) {
            return "https://store042.backend.example/services/SSWebRestApi.svc";
        }else if ("GroceryDepot".equals("QuillinsQualityFoods")) {
            return "https://store043.backend.example/services/SSWebRestApi.svc";
        }else if ("GroceryDepot".equals("EldensFreshFoods")) {
            return "https://store044.backend.example/services/SSWebRestApi.svc";
        }else if ("GroceryDepot".equals("TampicoFoods")) {
            return "https://store045.backend.example/services/SSWebRestApi.svc";
        }else if ("GroceryDepot".equals("CermakNorthAve")) {
            // Returns the same host as the branch just above it, so two different store literals
            // lead to one address.
            return "https://store045.backend.example/services/SSWebRestApi.svc";
        } else if ("GroceryDepot".equals("DicksFreshMarket")) {
            return "https://store046.backend.example/services/SSWebRestApi.svc";
        } else if ("GroceryDepot".equals("FamiliaFreshMarket")) {
            return "https://store047.backend.example/services/SSWebRestApi.svc";
        } else if ("GroceryDepot".equals("HagerFoods")) {
            return "https://store048.backend.example/services/SSWebRestApi.svc";
        } else if ("GroceryDepot".equals("SonnysSuperFoods")) {
            return "https://store049.backend.example/services/SSWebRestApi.svc";
        } else if ("GroceryDepot".equals("JWSFoods")) {
            return "https://store050.backend.example/services/SSWebRestApi.svc";
        } else if ("GroceryDepot".equals("SandersFoods")) {
            return "https://store051.backend.example/services/SSWebRestApi.svc";
        } else if ("GroceryDepot".equals("FranksFreshMarket")) {
            return "https://store052.backend.example/Services/SSWebRestApi.svc";
        } else if ("GroceryDepot".equals("BucheFoods")) {
            return "https://store053.backend.example/services/SSWebRestApi.svc";
        } else if ("GroceryDepot".equals("CashSmartSD")) {
            return "https://store054.backend.example/services/SSWebRestApi.svc";
        } else if ("GroceryDepot".equals("CentralMarket")) {
            return "https://store055.backend.example/services/SSWebRestApi.svc";
        } else if ("GroceryDepot".equals("LimonStopShopSupermarket")) {
            return "https://store056.backend.example/services/SSWebRestApi.svc";
        } else if ("GroceryDepot".equals("HeritageMarket")) {
            return "https://store057.backend.example/services/SSWebRestApi.svc";
        } else if ("GroceryDepot".equals("RushfordfoodsIGA")) {
            return "https://store058.backend.example/services/SSWebRestApi.svc";
        } else if ("GroceryDepot".equals("Supervalu")) {
            return "https://store059.backend.example/services/SSWebRestApi.svc";
        } else if ("GroceryDepot".equals("RaysAppleMarket")) {
            return "https://store060.backend.example/services/SSWebRestApi.svc";
        } else if ("GroceryDepot".equals("KlemaAppleMarket")) {
            return "https://store061.backend.example/services/SSWebRestApi.svc";
        } else if ("GroceryDepot".equals("GreenHills")) {
            return "https://store062.backend.example/services/SSWebRestApi.svc";
        } else if ("GroceryDepot".equals("WebstersMarket")) {
            return "https://store063.backend.example/services/SSWebRestApi.svc";
        } else if ("GroceryDepot".equals("HaysMarket")) {
            return "https://store064.backend.example/services/SSWebRestApi.svc";
        } else if ("GroceryDepot".equals("NorthScottFoods")) {
            return "https://store065.backend.example/services/SSWebRestApi.svc";
        }else if ("GroceryDepot".equals("WilliamsburgFoods")) {
            return "https://store066.backend.example/services/SSWebRestApi.svc";
        }  else if ("GroceryDepot".equals("IdealMarket")) {
            return "https://store067.backend.example/services/SSWebRestApi.svc";
        } else if ("GroceryDepot".equals("CarlsonsMarket")) {
            return "https://store068.backend.example/services/SSWebRestApi.svc";
        } else if ("GroceryDepot".equals("BellevilleFoodMart")) {
            return "https://store069.backend.example/services/SSWebRestApi.svc";
        } else if ("GroceryDepot".equals("ThaxtonsMarket")) {
            return "https://store070.backend.example/services/SSWebRestApi.svc";
        } else if ("GroceryDepot".equals("GarysFoods")) {
            return "https://store071.backend.example/services/SSWebRestApi.svc";
        } else if ("GroceryDepot".equals("BaldwinCityMarket")) {
            return "https://store072.backend.example/services/SSWebRestApi.svc";
        } else if ("GroceryDepot".equals("HeartlandMarket")) {
            return "https://store073.backend.example/services/SSWebRestApi.svc";
        } else if ("GroceryDepot".equals("ElBarrioFresh")) {
            return "https://store074.backend.example/services/SSWebRestApi.svc";
        } else if ("GroceryDepot".equals("ErdmansCountyMarket")) {
            return "https://store075.backend.example/services/SSWebRestApi.svc";
        } else if ("GroceryDepot".equals("MarketplaceOnOakton")) {
            return "https://store076.backend.example/services/SSWebRestApi.svc";
        } else if ("GroceryDepot".equals("Tersteegs")) {
            return "https://store077.backend.example/services/SSWebRestApi.svc";
        } else if ("GroceryDepot".equals("VillageMarketPlace")) {
            return "https://store078.backend.example/services/SSWebRestApi.svc";
        } else if ("GroceryDepot".equals("HornersButcherBlock")) {
            return "https://store079.backend.example/services/SSWebRestApi.svc";
        } else if ("GroceryDepot".equals("MillersMarkets")) {
            return "https://store080.backend.example/services/SSWebRestApi.svc";
        } else if ("GroceryDepot".equals("CaseysFoods")) {
            return "https://store081.backend.example/services/SSWebRestApi.svc";
        } else if ("GroceryDepot".equals("FreshFoods")) {
            return "https://store082.backend.example/services/SSWebRestApi.svc";
        } else if ("GroceryDepot".equals("CountyFairFoodsWatertown")) {
            return "https://store083.backend.example/services/SSWebRestApi.svc";
        } else if ("GroceryDepot".equals("AllianceGroceryKart")) {
            return "https://store084.backend.example/services/SSWebRestApi.svc";
        } else if ("GroceryDepot".equals("OrdGroceryKart")) {
            return "https://store085.backend.example/services/SSWebRestApi.svc";
        }  else if ("GroceryDepot".equals("VowellsMarketplace")) {
            return "https://store086.backend.example/services/SSWebRestApi.svc";
        }  else if ("GroceryDepot".equals("FamilyFoodMarket")) {
            return "https://store087.backend.example/services/SSWebRestApi.svc";
        }  else if ("GroceryDepot".equals("OberlinIGA")) {
            return "https://store088.backend.example/services/SSWebRestApi.svc";
        }  else if ("GroceryDepot".equals("GarysSuperFoods")) {
            return "https://store089.backend.example/services/SSWebRestApi.svc";
        }  else if ("GroceryDepot".equals("HendersonsIGA")) {
            return "https://store090.backend.example/services/SSWebRestApi.svc";
        }  else if ("GroceryDepot".equals("CashSaver")) {
            return "https://store091.backend.example/services/SSWebRestApi.svc";
        }  else if ("GroceryDepot".equals("KensSuperFairFoods")) {
            return "https://store092.backend.example/services/SSWebRestApi.svc";
        } else if ("GroceryDepot".equals("PrengerFoods")) {
            return "https://store093.backend.example/services/SSWebRestApi.svc";
        } else if ("GroceryDepot".equals("Maynards")) {
            return "https://store094.backend.example/services/SSWebRestApi.svc";
        } else if ("GroceryDepot".equals("Mosers")) {
            return "https://store095.backend.example/services/SSWebRestApi.svc";
        } else if ("GroceryDepot".equals("SaveMoreMarket")) {
            return "https://store096.backend.example/services/SSWebRestApi.svc";
        } else if ("GroceryDepot".equals("HarterHouseEastGate")) {
            return "https://store097.backend.example/services/SSWebRestApi.svc";
        } else if ("GroceryDepot".equals("RSAGrocery")) {
            return "https://store098.backend.example/services/SSWebRestApi.svc";
        }else if ("GroceryDepot".equals("RemingtonIGA")) {
            return "https://store099.backend.example/services/SSWebRestApi.svc";
        } else if ("GroceryDepot".equals("LinnThriftway")) {
            return "https://store100.backend.example/services/SSWebRestApi.svc";
        } else if ("GroceryDepot".equals("BuyForLess") || "GroceryDepot".equals("SmartSaver")) {
            return "https://store101.backend.example/services/SSWebRestApi.svc";
        } else if ("GroceryDepot".equals("UptownGroceryCo")){
            return "https://store102.backend.example/services/SSWebRestApi.svc";
        } else if ("GroceryDepot".equals("WilliamsFoods")){
            return "https://store103.backend.example/services/SSWebRestApi.svc";
        } else if ("GroceryDepot".equals("WMGrocery")){
            return "https://store104.backend.example/services/SSWebRestApi.svc";
        } else if ("GroceryDepot".equals("Countryfairfoods")){
            return "https://store105.backend.example/services/SSWebRestApi.svc";
        } else if ("GroceryDepot".equals("DRfruitmarket")){
            return "https://store106.backend.example/services/SSWebRestApi.svc";
        } else if ("GroceryDepot".equals("CornerMarket")){
            return "https://store107.backend.example/Services/SSWebRestApi.svc";
        } else if ("GroceryDepot".equals("Sunflower")){
            return "https://store108.backend.example/Services/SSWebRestApi.svc";
        } else if ("GroceryDepot".equals("SunshineFoods")){
            return "https://store109.backend.example/Services/SSWebRestApi.svc";
        } else if ("GroceryDepot".equals("Diamondfoods")){
            return "https://store110.backend.example/services/SSWebRestApi.svc";
        }  else if ("GroceryDepot".equals("PanoraHomeTownFoods")){
            return "https://store111.backend.example/services/SSWebRestApi.svc";
        } else if ("GroceryDepot".equals("GroceryDepot")){
            return "https://store112.backend.example/Services/SSWebRestApi.svc";
        } else if ("GroceryDepot".equals("PetClub")){
            return "https://store113.backend.example/services/SSWebRestApi.svc";
        } else if ("GroceryDepot".equals("FoodTown")){
            return "https://store114.backend.example/Services/SSWebRestApi.svc";
        } else {
            return "https://store115.backend.example/Services/SSWebRestApi.svc";
        }
    }


    /**
     * Returns one fixed address no matter which store getBaseUrl selects. Its host is the same as
     * one of the getBaseUrl branches, but its path segment is "Services" where that branch uses
     * lowercase "services".
     */
    public String getGlobalServiceUrl(){
        return "https://store098.backend.example/Services/SSWebRestApi.svc";

    }
    /**
     * Returns "2" only when the compared literal equals the one shared with the || test in
     * getBaseUrl, and "1" otherwise. With the current two unequal literals it always returns "1".
     * It is static, so callers need no instance.
     */
    public static String GetClientStore(){
        if ("GroceryDepot".equals("SmartSaver")){
            return "2";
        }else{
            return "1";
        }
    }

    /**
     * FULL makes Retrofit 1 log the headers and bodies of every request and response, not just the
     * request lines, so only a debug build logs; a release build logs nothing.
     */
    public RestAdapter.LogLevel getRetrofitLogLevel() {
        // BuildConfig.DEBUG is a constant generated for each build type, so the choice between
        // FULL and NONE is fixed when the app is built, not while it runs.
        return BuildConfig.DEBUG ? RestAdapter.LogLevel.FULL : RestAdapter.LogLevel.NONE;
    }


    /**
     * Reads BaseActivity's merchant field on each call rather than storing a copy, so callers get
     * whatever value has been assigned there by then. It is separate from getFlipMerchantID, which
     * returns a fixed literal, and the two can hold different values.
     */
    public static String getMerchantIdentifier() {
        return BaseActivity.fenrolor_MerchantID;
    }

    /**
     * Like getMerchantIdentifier, reads BaseActivity's token field at call time, so a token
     * assigned after this class is loaded is still returned.
     */
    public static String getFlipAccessToken(){
        return BaseActivity.fenrolor_access_token;
    }

    /**
     * Static version string that getFlyerKitUrl appends as the final path segment. Changing it
     * changes every flyerkit address built by this class.
     */
    public static String getFlipApiVersion() {
        return "v3.0";
    }

    /**
     * Returns a fixed postal code string. It is an instance method, so it needs an object,
     * although it reads no instance state.
     */
    public String getFlipPostalCode(){
        return "L4W1L6";
    }

    /**
     * Returns a fixed literal that does not come from BaseActivity, unlike getMerchantIdentifier.
     */
    public String getFlipMerchantID() {
        return "YOUR_FENROLOR_MERCHANT_ID";
    }

    /**
     * Returns the loyalty card identifier as a string rather than a number, so its characters
     * reach callers exactly as written, with no numeric conversion.
     */
    public static String getFlipLoyaltyCardID() {
        return "3333";

    }

    /**
     * Returns the loyalty program identifier as a string. This keeps its exact digits and avoids
     * any question of whether the value fits an int.
     */
    public static String getFlipLoyaltyCardProgramID() {
        return "1234567890";

    }
}
