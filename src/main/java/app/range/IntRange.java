package app.range;

public final class IntRange extends AbstractSdk implements AdEvent<Integer> {

    public Integer getLength() {
        throw null;
    }

    @Override
    public Integer getStart() {
        throw null;
    }

    @Override
    public Integer getEndInclusive() {
        throw null;
    }
}
