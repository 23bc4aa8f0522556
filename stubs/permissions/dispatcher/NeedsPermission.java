/* Stand-in for the PermissionsDispatcher annotation (not served): marks a method that needs the
 * named permissions; nothing generates a dispatcher from it. */
package permissions.dispatcher;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface NeedsPermission {

    String[] value();
}
