/*
 * Generic base for use cases: subclasses implement execute to turn a request into a response, both
 * bounded by the nested marker interfaces. The stored request is separate, because execute takes
 * its own argument and does not read that field.
 */
package com.privavan.hymn.mvp.usercase;

/**
 * 用于封装UseCase的父类
 *
 */
public abstract class UseCase<Q extends UseCase.RequestValues, P extends UseCase.ResponseValue> {
    /**
     * 请求值，用于创建UseCase的参数
     */
    private Q mRequestValues;
    
    /**
     * 设置请求值
     */
    public void setRequestValues(Q requestValues) {
        mRequestValues = requestValues;
    }
    
    /**
     * 获取请求值
     */
    public Q getRequestValues() {
        return mRequestValues;
    }
    
    /**
     * 用于子类实现的方法
     */
    public abstract P execute(Q requestValues);
    
    /**
     * 默认返回值的接口
     */
    public interface ResponseValue {
    }
    
    /**
     * 请求值的接口
     */
    public interface RequestValues {
    
    }
    
}
