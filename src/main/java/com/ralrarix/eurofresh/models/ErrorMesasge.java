package com.ralrarix.eurofresh.models;

/**
 * The store server's status block: ErrorCode "1" means success, any other code comes with
 * ErrorDetails saying why.
 */
public class ErrorMesasge {
    private String ErrorCode;
    private String ErrorDetails;

    public String getErrorCode() {
        return ErrorCode;
    }

    public String getErrorDetails() {
        return ErrorDetails;
    }
}
