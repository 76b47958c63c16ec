/*
 * Acts as a Kotlin reference to File.getName. invoke casts the argument to File, rejects null with
 * the Kotlin parameter check and returns the file's name. The single INSTANCE holds no state and
 * can be shared.
 */
package com.mivovo.documentscanner;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class NameSortFunction extends FunctionReferenceImpl implements Function1 {
   public static final NameSortFunction INSTANCE = new NameSortFunction();

   @Override
   public final Object invoke(Object value) {
      File file = (File) value;
      Intrinsics.checkNotNullParameter(file, "p0");
      return file.getName();
   }

   public NameSortFunction() {
      super(1, File.class, "getName", "getName()Ljava/lang/String;", 0);
   }
}
