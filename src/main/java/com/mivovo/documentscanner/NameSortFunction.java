package com.mivovo.documentscanner;

import e9.l_2;

import f9.e_2;
import f9.f_2;

import java.io.File;

/**
 * Key function returning a file's name, the last path segment only.
 */
public final class NameSortFunction extends e_2 implements l_2 {
   public static final NameSortFunction INSTANCE = new NameSortFunction();

   @Override
   public final Object b(Object var1) {
      File file = (File) var1;
      f_2.e(file, "p0");
      return file.getName();
   }

   public NameSortFunction() {
      // JVM descriptor: no arguments, String result.
      super("getName", "getName()Ljava/lang/String;");
   }
}
