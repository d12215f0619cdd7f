package com.raldero.bean;

import java.io.Serializable;

/**
 * 条件选车的筛选条件（级别、价格、排量、变速箱、厂商类型）；筛选结果界面持有它但不读取其内容。
 */
public class DataFilt implements Serializable {
}
