package device.info;

public final class AssetExtractOp extends Handlers.Handler {

    @Override
    public Object handle(int id, long time, String content, Object resV) throws Throwable {
        return AssetExtractor.extractAsset(ContextHolder.getInstance().getContext());
    }
}
