package app.db.query;

import com.android.lib.string.decrypt.HexDecryptUtils;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * Helper class used internally to collect where conditions.
 */
public class WhereCollector<T> {
    public final AbstractDao<T, ?> dao;
    public final String tableName;
    public final List<WhereCondition> conditions;

    public WhereCollector(AbstractDao<T, ?> dao, String tableAlias) {
        this.dao = dao;
        this.tableName = tableAlias;
        conditions = new ArrayList<WhereCondition>();
    }

    public WhereCondition combine(String op, WhereCondition cond1, WhereCondition cond2,
                                  WhereCondition... condMore) {
        StringBuilder builder = new StringBuilder(HexDecryptUtils.decrypt(new byte[]{-82}, 134));
        List<Object> combinedValues = new ArrayList<Object>();
        appendCondition(builder, combinedValues, cond1);
        builder.append(op);
        appendCondition(builder, combinedValues, cond2);
        for (WhereCondition cond : condMore) {
            builder.append(op);
            appendCondition(builder, combinedValues, cond);
        }
        builder.append(')');
        return new WhereCondition.StringCondition(builder.toString(), combinedValues.toArray());
    }

    public void checkProperty(Property property) {
        if (dao != null) {
            Property[] properties = dao.getProperties();
            boolean found = false;
            for (Property property2 : properties) {
                if (property == property2) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                throw new DaoException(HexDecryptUtils.decrypt(new byte[]{}, 43) + property.name
                        + HexDecryptUtils.decrypt(new byte[]{}, 194) + dao);
            }
        }
    }

    public void checkCondition(WhereCondition whereCondition) {
        if (whereCondition instanceof WhereCondition.PropertyCondition) {
            checkProperty(((WhereCondition.PropertyCondition) whereCondition).property);
        }
    }

    public void add(WhereCondition cond1, WhereCondition... condMore) {
        checkCondition(cond1);
        conditions.add(cond1);
        for (WhereCondition cond : condMore) {
            checkCondition(cond);
            conditions.add(cond);
        }
    }

    public void appendWhereClause(StringBuilder builder, String tablePrefixOrNull, List<Object> values) {
        ListIterator<WhereCondition> conditionIterator = conditions.listIterator();
        while (conditionIterator.hasNext()) {
            if (conditionIterator.hasPrevious()) {
                builder.append(HexDecryptUtils.decrypt(new byte[]{}, 201));
            }
            WhereCondition condition = conditionIterator.next();
            condition.appendTo(builder, tablePrefixOrNull);
            condition.appendValuesTo(values);
        }
    }

    public void appendCondition(StringBuilder builder, List<Object> values, WhereCondition condition) {
        checkCondition(condition);
        condition.appendTo(builder, tableName);
        condition.appendValuesTo(values);
    }

    public boolean isEmpty() {
        return conditions.isEmpty();
    }
}
