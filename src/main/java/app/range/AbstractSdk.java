package app.range;

import java.util.Iterator;

public class AbstractSdk implements Iterable<Integer> {

    @Override
    public Iterator<Integer> iterator() {
        throw null;
    }
}
