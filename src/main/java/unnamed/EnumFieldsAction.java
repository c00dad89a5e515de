/*
 * Runs as a PrivilegedAction that collects the enum constants a class declares and returns them as
 * a Field array, all made accessible in one call. Fields that are not enum constants are dropped,
 * and the rest keep the order getDeclaredFields gave them.
 */
package unnamed;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.security.PrivilegedAction;
import java.util.ArrayList;

public final class EnumFieldsAction implements PrivilegedAction {
    public final Class enumClass;

    public EnumFieldsAction(Class enumClass) {
        this.enumClass = enumClass;
    }

    @Override
    public final Object run() {
        Field[] fields = enumClass.getDeclaredFields();
        ArrayList results = new ArrayList(fields.length);
        Field[] declaredFields = fields;
        int fieldCount = fields.length;

        for (int index = 0; index < fieldCount; ++index) {
            Field enumConstant = declaredFields[index];
            if (enumConstant.isEnumConstant()) {
                results.add(enumConstant);
            }
        }

        // A class that declares no enum constants yields an empty array.
        fields = (Field[]) results.toArray(new Field[0]);
        AccessibleObject.setAccessible(fields, true);
        return fields;
    }
}
