package device.info;

import app.cache.disk.file.setup.AppContextHolder;

import java.util.Objects;

public final class CounterReader extends Handlers.Handler {

    @SuppressWarnings("all")
    @Override
    public Object handle(int id, long time, String content, Object resV) throws Throwable {
        CounterReaderFactory factory = CounterReaderFactory.getInstance(AppContextHolder.getInstance().getContext());
        Objects.requireNonNull(factory);
        int counter = -1;
        try {
            synchronized (factory) {
                counter = factory.readCounter();
            }
        } catch (Exception e) {
        } catch (Throwable th) {
            throw th;
        }

        return "" + counter;
    }
}
