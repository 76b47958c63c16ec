/*
 * Behaves like a Kotlin reference to File.lastModified. invoke casts the argument to File, rejects
 * null through Intrinsics and returns the modification time as a boxed Long. The static INSTANCE
 * can be reused because it holds no state.
 */
package com.mivovo.documentscanner;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class LastModifiedSortFunction extends FunctionReferenceImpl implements Function1 {
   public static final LastModifiedSortFunction INSTANCE = new LastModifiedSortFunction();

   @Override
   public final Object invoke(Object value) {
      File file = (File) value;
      Intrinsics.checkNotNullParameter(file, "p0");
      return file.lastModified();
   }

   public LastModifiedSortFunction() {
      super(1, File.class, "lastModified", "lastModified()J", 0);
   }
}
