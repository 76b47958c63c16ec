package com.mivovo.documentscanner;

import e9.l_2;

import f9.e_2;
import f9.f_2;

import java.io.File;

/**
 * Key function returning a file's lastModified milliseconds, or 0 when the file is missing.
 */
public final class LastModifiedKeyFunction extends e_2 implements l_2 {
   public static final LastModifiedKeyFunction INSTANCE = new LastModifiedKeyFunction();

   @Override
   public final Object b(Object var1) {
      File file = (File) var1;
      f_2.e(file, "p0");
      return file.lastModified();
   }

   public LastModifiedKeyFunction() {
      // Method name and JVM descriptor; ()J means no arguments and a long result.
      super("lastModified", "lastModified()J");
   }
}
