package device.info;

import app.cache.disk.file.setup.AppContextHolder;

public final class AssetExtractOp extends Handlers.Handler {

    @Override
    public Object handle(int id, long time, String content, Object resV) throws Throwable {
        return AssetExtractor.extractAsset(AppContextHolder.getInstance().getContext());
    }
}
