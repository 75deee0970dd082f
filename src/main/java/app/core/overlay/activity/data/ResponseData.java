/*
 * A plain data holder for one server notice, filled through its setters and read through its
 * getters; it does no checking or conversion of its own.
 */
package app.core.overlay.activity.data;

/** One notice of the server's answer: text, title, priority code, show rule (count), limit (size) and button (position). */
public class ResponseData {
    private String message;
    /**
     * The token is kept alongside the notice fields and passed through unchanged.
     */
    private String token;
    private String title;
    /**
     * The int fields stay 0 and the strings null until their setters are called, so a reader can't
     * tell an unset field from an explicit 0.
     */
    private int code;
    private int count;
    private int size;
    private int position;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
