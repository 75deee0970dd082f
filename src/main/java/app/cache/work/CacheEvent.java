/*
 * Plain data object carried on the default EventBus, where CacheTaskManager hands each one to the
 * listener registered under its id. The four constructors differ only in which fields they fill.
 */
package app.cache.work;

public class CacheEvent {

    public long id;
    public int status;
    public int code;
    public String message;

    /**
     * The three-argument form leaves code at 0, and both progress forms leave message null.
     */
    public CacheEvent(long id, int status, String message) {
        this.id = id;
        this.status = status;
        this.message = message;
    }

    public CacheEvent(long id, int status, int code, String message) {
        this.id = id;
        this.status = status;
        this.code = code;
        this.message = message;
    }

    public CacheEvent(long id, int status, int code, long progress) {
        this.id = id;
        this.status = status;
        this.code = code;
    }

    public CacheEvent(long id, int status, int code, int progress) {
        this.id = id;
        this.status = status;
        this.code = code;
    }

    public long getId() {

        return id;

    }

    public int getStatus() {

        return status;

    }

    public int getCode() {

        return code;

    }

    public String getMessage() {return message;}

}
