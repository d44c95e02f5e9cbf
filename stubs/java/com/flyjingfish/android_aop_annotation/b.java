// Stands in for android-aop's join point of one woven method (com.flyjingfish:android-aop). The
// woven method builds it once (its class, name, parameter types and the invoker that runs the
// original body) and calls e(args, null) on each call. e finds the point cuts of the original
// method by its annotations: each annotation type marked with anno.AndroidAopPointCut names its
// cut. The cuts run in the method's annotation order; each cut's proceed() goes on to the next,
// and the last one's to the original body. A method without cuts runs its body directly.
package com.flyjingfish.android_aop_annotation;

import com.flyjingfish.android_aop_annotation.anno.AndroidAopPointCut;
import com.flyjingfish.android_aop_annotation.base.BasePointCut;
import com.flyjingfish.android_aop_annotation.utils.h;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class b {

    private final Class<?> targetClass;
    private final String methodName;
    private final Object target;
    private Class<?>[] paramTypes = new Class<?>[0];
    private String[] paramNames = new String[0];
    private Class<?> returnType = void.class;
    private h invoker;
    private List<Annotation> annotations;
    private List<BasePointCut<Annotation>> cuts;

    public b(String cutKey, Class<?> targetClass, String methodName, String originalBodyName,
             boolean suspend, Object target) {
        this.targetClass = targetClass;
        this.methodName = methodName;
        this.target = target;
    }

    /** Names of the cut classes the weaving matched by class; the annotations decide here. */
    public void h(String[] cutClassNames) {
    }

    public void g(Class<?>[] paramTypes) {
        this.paramTypes = paramTypes != null ? paramTypes : new Class<?>[0];
    }

    public void j(String[] paramNames) {
        this.paramNames = paramNames != null ? paramNames : new String[0];
    }

    public void k(Class<?> returnType) {
        this.returnType = returnType;
    }

    public void i(h invoker, boolean suspend) {
        this.invoker = invoker;
    }

    public String[] getParamNames() {
        return paramNames;
    }

    public Class<?> getReturnType() {
        return returnType;
    }

    /** Runs the call: the method's point cuts around its original body, with these arguments. */
    public Object e(Object[] args, Object continuation) {
        resolveCuts();
        Object[] callArgs = args != null ? args : new Object[0];
        return new Proceed(0, callArgs).proceed();
    }

    @SuppressWarnings("unchecked")
    private synchronized void resolveCuts() {
        if (cuts != null) {
            return;
        }
        List<Annotation> found = new ArrayList<>();
        List<BasePointCut<Annotation>> made = new ArrayList<>();
        Method method = findMethod();
        if (method != null) {
            for (Annotation annotation : method.getAnnotations()) {
                AndroidAopPointCut pointCut = annotation.annotationType().getAnnotation(AndroidAopPointCut.class);
                if (pointCut == null) {
                    continue;
                }
                try {
                    made.add((BasePointCut<Annotation>) pointCut.value().getDeclaredConstructor().newInstance());
                    found.add(annotation);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("cannot make point cut " + pointCut.value().getName(), e);
                }
            }
        }
        annotations = found;
        cuts = made;
    }

    private Method findMethod() {
        Class<?> type = targetClass;
        while (type != null) {
            try {
                return type.getDeclaredMethod(methodName, paramTypes);
            } catch (NoSuchMethodException e) {
                type = type.getSuperclass();
            }
        }
        return null;
    }

    private Object runBody(Object[] args) {
        if (invoker == null) {
            throw new IllegalStateException("no invoker for " + targetClass.getName() + "." + methodName);
        }
        return invoker.a(target, args);
    }

    private final class Proceed implements ProceedJoinPoint {
        private final int index;
        private final Object[] args;

        Proceed(int index, Object[] args) {
            this.index = index;
            this.args = args;
        }

        @Override
        public Object proceed() {
            return proceed(args);
        }

        @Override
        public Object proceed(Object... newArgs) {
            Object[] callArgs = newArgs != null ? newArgs : args;
            if (index < cuts.size()) {
                return cuts.get(index).invoke(new Proceed(index + 1, callArgs), annotations.get(index));
            }
            return runBody(callArgs);
        }

        @Override
        public Object[] getArgs() {
            return args;
        }

        @Override
        public Object getTarget() {
            return target;
        }

        @Override
        public Class<?> getTargetClass() {
            return targetClass;
        }
    }
}
