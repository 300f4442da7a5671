#!/bin/bash
# Builds the stand-in of the app's native library for this machine (x86 or Arm) into target/native.
set -e
java_home=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
mkdir -p target/native
gcc -shared -fPIC -I"$java_home/include" -I"$java_home/include/linux" \
  -o target/native/libnative-lib.so stubs/native/native-lib.c
