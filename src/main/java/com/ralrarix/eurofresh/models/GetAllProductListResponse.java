/*
 * Holds the store server's answer to the Just For You calls: the status block and the member's
 * specials. Gson matches JSON keys to these field names exactly, including the spelling
 * ErrorMesasge, so a renamed field stays null.
 */
package com.ralrarix.eurofresh.models;

import java.util.ArrayList;

public class GetAllProductListResponse {
    private ErrorMesasge ErrorMesasge;
    private ArrayList<Specials> Specials;

    public ErrorMesasge getErrorMesasge() {
        return ErrorMesasge;
    }

    public ArrayList<Specials> getSpecials() {
        return Specials;
    }

    public static class Specials {
        private String SpecialId;
        private String Title;
        private String Amount;
        private String PLUCode;
        private String ImagePath;
        private String IsInCart;
        /**
         * IsInCart and IsRedeem arrive as strings, not booleans, and are kept as sent.
         */
        private String IsRedeem;

        public String getSpecialId() {
            return SpecialId;
        }

        public String getTitle() {
            return Title;
        }

        public String getAmount() {
            return Amount;
        }

        public String getPLUCode() {
            return PLUCode;
        }

        public String getImagePath() {
            return ImagePath;
        }

        public String getIsInCart() {
            return IsInCart;
        }

        public String getIsRedeem() {
            return IsRedeem;
        }
    }
}
