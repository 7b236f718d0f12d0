/*
 * Maps a Course to its lowercased getCur value, which CoursesFragment uses as a case-insensitive
 * sort key.
 */
package app.dispatch6;

import java.util.function.Function;

import pe.telbevio.tools.constructors.courses.Course;

public final class CourseNameMapper implements Function {
   @Override
   public final Object apply(Object course) {
      return ((Course)course).getCur().toLowerCase();
   }
}
