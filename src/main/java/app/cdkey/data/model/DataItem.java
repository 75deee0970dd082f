package app.cdkey.data.model;

/**
 * A record handed to {@link app.cdkey.ui.AccountApi#submitRecord}.
 */
public class DataItem {
}
