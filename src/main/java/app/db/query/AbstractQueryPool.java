package app.db.query;

import android.os.Process;
import android.util.SparseArray;

import com.android.lib.string.decrypt.HexDecryptUtils;
import org.greenrobot.greendao.AbstractDao;

import java.lang.ref.WeakReference;

/**
 * Thread wise cache of queries.
 */
public abstract class AbstractQueryPool<T, Q extends AbstractQuery<T>> {
    public final AbstractDao<T, ?> dao;
    public final String sql;
    public final String[] parameters;

    public final SparseArray<WeakReference<Q>> queriesForThreads;

    public AbstractQueryPool(AbstractDao<T, ?> dao, String sql, String[] parameters) {
        this.dao = dao;
        this.sql = sql;
        this.parameters = parameters;
        queriesForThreads = new SparseArray<WeakReference<Q>>();
    }

    @SuppressWarnings("unchecked")
    public Q adoptQuery(Q query) {
        if (Thread.currentThread() != query.ownerThread) {
            return getQuery();
        }
        System.arraycopy(parameters, 0, query.parameters, 0, parameters.length);
        return query;
    }

    @SuppressWarnings("unchecked")
    public Q getQuery() {
        int threadId = Process.myTid();

        if (threadId == 0) {
            // no native thread id available, fall back to the Java thread id
            long threadIdLong = Thread.currentThread().getId();
            if (threadIdLong < 0 || threadIdLong > Integer.MAX_VALUE) {
                throw new RuntimeException(
                        HexDecryptUtils.decrypt(new byte[]{}, 199) + threadIdLong);
            }
            threadId = (int) threadIdLong;
        }

        synchronized (queriesForThreads) {
            WeakReference<Q> queryRef = queriesForThreads.get(threadId);
            Q query = queryRef != null ? queryRef.get() : null;
            if (query == null) {
                releaseStaleQueries();
                query = createQuery();
                queriesForThreads.put(threadId, new WeakReference<Q>(query));
            } else {
                System.arraycopy(parameters, 0, query.parameters, 0, parameters.length);
            }
            return query;
        }
    }

    public abstract Q createQuery();

    public void releaseStaleQueries() {
        synchronized (queriesForThreads) {
            for (int i = queriesForThreads.size() - 1; i >= 0; i--) {
                WeakReference<Q> queryRef = queriesForThreads.valueAt(i);
                if (queryRef.get() == null) {
                    queriesForThreads.remove(queriesForThreads.keyAt(i));
                }
            }
        }
    }

}
