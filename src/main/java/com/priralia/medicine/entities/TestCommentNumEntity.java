/*
 * Wraps three independent int counters in a nested Object, which shadows java.lang.Object inside
 * this file. Each counter defaults to 0 when unset, and nothing here sums or checks them, so any
 * total must be added up by the caller.
 */
package com.priralia.medicine.entities;

public class TestCommentNumEntity extends BaseEntity {
    private Object object;

    public void setObject(Object object) {
        this.object = object;
    }

    public Object getObject() {
        return object;
    }

    public class Object {
        private int memoryCount, methodCount, queTourCount;

        public void setQueTourCount(int queTourCount) {
            this.queTourCount = queTourCount;
        }

        public int getQueTourCount() {
            return queTourCount;
        }

        public void setMethodCount(int methodCount) {
            this.methodCount = methodCount;
        }

        public int getMethodCount() {
            return methodCount;
        }

        public void setMemoryCount(int memoryCount) {
            this.memoryCount = memoryCount;
        }

        public int getMemoryCount() {
            return memoryCount;
        }
    }
}
