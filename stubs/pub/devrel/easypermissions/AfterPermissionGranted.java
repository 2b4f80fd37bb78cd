/*
 * Stand-in for pub.devrel.easypermissions (pre-1.0 API), which is not served here in the form the app calls.
 * Only the members that BaseActivity calls, written from those calls.
 */
package pub.devrel.easypermissions;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface AfterPermissionGranted {
    int value();
}
