package app.db.query;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import org.greenrobot.greendao.AbstractDao;

import java.util.Date;

/**
 * Query with parameter indexes reserved for a limit and an offset.
 *
 * @param <T> The entity class this query is related to.
 */
public abstract class PagedQuery<T> extends AbstractQuery<T> {
    public final int limitIndex;
    public final int offsetIndex;

    /**
     * @param limitIndex  An index into the parameters where the limit value is set, or -1 if the
     *                    query has no limit.
     * @param offsetIndex An index into the parameters where the offset value is set, or -1 if the
     *                    query has no offset.
     */
    public PagedQuery(AbstractDao<T, ?> dao,
                      String sql,
                      String[] parameters,
                      int limitIndex,
                      int offsetIndex) {
        super(dao, sql, parameters);
        this.limitIndex = limitIndex;
        this.offsetIndex = offsetIndex;
    }

    /**
     * Sets a single parameter, DAO uses the value's {@code toString} method.
     *
     * @throws IllegalArgumentException
     *              If index is the limit or offset index.
     * @see #setBoolean(int, Boolean)
     * @see #setLimit(int)
     * @see #setOffset(int)
     */
    @Override
    public AbstractQuery setParameter(int index, Object parameter) {
        return setCheckedParameter(index, parameter);
    }

    /**
     * Sets a parameter to the given boolean, converting the value to 0 or 1.
     */
    public PagedQuery<T> setBoolean(int index, Boolean parameter) {
        // booleans are either 0 or 1 for DAO
        Object intValueObj = parameter != null ? (parameter ? 1 : 0) : null;
        return setCheckedParameter(index, intValueObj);
    }

    /**
     * Sets a parameter to the given date, converting the value to its time in milliseconds.
     */
    public PagedQuery<T> setDate(int index, Date parameter) {
        Object longDateObj = parameter != null ? parameter.getTime() : null;
        return setCheckedParameter(index, longDateObj);
    }

    /**
     * Sets or updates the OFFSET value at index {@link #offsetIndex}.
     *
     * @throws IllegalStateException
     *              if the offset index is -1, which indicates the query has no offset.
     */
    public void setOffset(int offset) {
        checkThread();
        if (offsetIndex == -1) {
            throw new IllegalStateException(Base64DecryptUtils.decrypt(new byte[]{}, 72));
        }
        parameters[offsetIndex] = Integer.toString(offset);
    }

    public PagedQuery<T> setCheckedParameter(int index, Object value) {
        if (index>=0 && (index == limitIndex || index == offsetIndex)) {
            throw new IllegalArgumentException(HexDecryptUtils.decrypt(new byte[]{}, 9) + index);
        } else {
            return (PagedQuery<T>) super.setParameter(index, value);
        }
    }

    /**
     * Sets or updates the LIMIT value at index {@link #limitIndex}.
     *
     * @throws IllegalStateException
     *              if the limit index is -1, which indicates the query has no limit.
     */
    public void setLimit(int limit) {
        checkThread();
        if (limitIndex == -1) {
            throw new IllegalStateException(HexDecryptUtils.decrypt(new byte[]{}, 114));
        }
        parameters[limitIndex] = Integer.toString(limit);
    }

}
